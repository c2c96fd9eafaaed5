/*
 * Runs the real application and main activity under Robolectric against the backend that
 * BackendRule provides. It checks what the startup tasks, the navigation and the trackers produce.
 * The startup test reads the timing records and cached results left by the manifest's startup
 * tasks. The activity tests poll the main looper in real time until texts appear, because pages
 * fill in asynchronously. Navigation state is read from the current route of ImsNav.navController,
 * and tracker output from log entries tagged UT.
 */
package com.jalrilin.android

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import com.jalrilin.android.home.dialog.UpdateDialogFragment
import backend.BackendRule
import com.garsavan.basic.nav.ImsNav
import com.jalrilin.android.home.ui.widget.HomeTitleView
import com.jalrilin.android.ui.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.startup.manager.StartupCacheManager
import com.garsavan.basic.startup.utils.StartupCostTimesUtils
import com.jalrilin.android.startup.ReporterStartUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun launchApplicationRunsTheStartupTasksOfTheManifest() {
        // The application class comes from the manifest, and CoreApplication's static instance
        // must be that same object.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LaunchApplication)
        assertSame(app, CoreApplication.getInstance())
        assertEquals("JalriLin", app.getString(R.string.app_name))
        val colour = TypedValue()
        app.setTheme(R.style.Theme_Jalrilin)
        // Resolving colorPrimary through the app theme checks that the Material attributes reach
        // the theme.
        assertTrue(app.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, colour, true))

        // last picks the latest record named ReporterStartUp and throws if there is none.
        val reporter = StartupCostTimesUtils.costTimes().last { it.name == "ReporterStartUp" }
        assertTrue(reporter.mainThread)
        // The task's result is cached by its class, and this task's cached result is its own name.
        assertEquals("ReporterStartUp", StartupCacheManager.obtainInitializedResult(ReporterStartUp::class.java))
    }

    @Test
    fun mainActivityStartsTheTrackersThenGoesFromTheSplashToTheHomeTabWhosePageEventsReachUt() {
        // setup runs create, start and resume; right afterwards the graph is still on the splash
        // route.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("splashPage", ImsNav.navController!!.currentDestination!!.route)

        // Null until the home title view is inflated and bound, so the loop below waits through
        // the splash.
        val title = { activity.findViewById<HomeTitleView?>(R.id.title_view)?.binding?.title?.text?.toString() }
        // Real time bounds the wait at 20 s while each step moves looper time 100 ms; the short
        // sleep leaves background threads time to answer.
        val deadline = System.currentTimeMillis() + 20_000
        while (title().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals("mainPage", ImsNav.navController!!.currentDestination!!.route)
        assertEquals("English / HKD", title())

        val ut = ShadowLog.getLogs().filter { it.tag == "UT" }.map { it.msg }
        assertTrue(ut.any { it.startsWith("init app=com.jalrilin.android") })
        assertTrue(ut.any { it.contains("_arg1=page_explore, _arg2=splashPage") })
        assertTrue(ut.contains("pageAppear MainActivity"))

        // the backend's release is newer than the app: the home tab asks to update, and cancel closes the prompt
        fun Fragment.withChildren(): Sequence<Fragment> =
            sequenceOf(this) + childFragmentManager.fragments.asSequence().flatMap { it.withChildren() }
        // The prompt may be a child of a tab fragment, so every fragment manager is walked
        // depth-first; single fails if there is no prompt or more than one.
        val prompt = activity.supportFragmentManager.fragments.asSequence().flatMap { it.withChildren() }
            .filterIsInstance<UpdateDialogFragment>().single()
        assertEquals("New version 1.1.0", prompt.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        prompt.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        // Dismissal is not immediate, so the looper is idled before the check; isRemoving covers a
        // transaction still under way.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prompt.isRemoving || !prompt.isAdded)

        // the bottom navigation switches to the Message tab, whose Flutter page shows
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_message
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        // The Flutter page's text is found by walking the visible TextViews of the whole window.
        assertTrue(activity.window.decorView.texts().any { it.text == "tabMessage" })
    }

    @Test
    fun aPageOpenedFromTheHomeGoesBackToTheMainTabsThenAnotherPageOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = { activity.window.decorView.texts() }
        // Returns the first TextView with exactly this text once it shows; after 20 s without it,
        // first throws.
        fun waitFor(text: String): TextView {
            val deadline = System.currentTimeMillis() + 20_000
            while (screen().none { it.text == text } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            return screen().first { it.text == text }
        }
        // a finger on the text touches the clickable card that holds it
        fun tap(text: String) = generateSequence<View>(waitFor(text)) { it.parent as? View }.first { it.isClickable }.performClick()

        // From the home list to a product page and back, then to a list reached through the
        // Flutter route, checking the route at each stage.
        tap("Harbour Lights Live")
        waitFor("productDetail")
        tap("Back")
        waitFor("Harbour Lights Live")
        assertEquals("mainPage", ImsNav.navController!!.currentDestination!!.route)
        tap("More")
        waitFor("showList")
        assertEquals("flutterNavPage", ImsNav.navController!!.currentDestination!!.route)
    }

    /**
     * A TextView counts only when isShown, which is false if any ancestor is hidden, so text in
     * hidden pages is left out. Groups are walked depth-first in child order.
     */
    private fun View.texts(): List<TextView> = (if (this is TextView && isShown) listOf(this) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())
}
