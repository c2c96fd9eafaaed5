/*
 * Hosts a minimal BaseFragment in a fresh activity and checks what the base class adds. That
 * covers state views laid over the content, with retry calling reload, and the page's entry in
 * ImsNav's route stack. It also covers page tracking written to the UT log, the sqm global
 * property that follows the topmost live page, and the loading dialog. StatePage counts its
 * reloads so a retry click can be observed.
 */
package com.garsavan.biz.uikit.page

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.garsavan.basic.nav.Graph
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.PageInfo
import com.garsavan.biz.uikit.GlobalViewModel
import com.garsavan.tracker.PageTrackerReportManager
import com.jalrilin.android.R
import com.jalrilin.android.home.ui.widget.VtStateEmptyView
import com.jalrilin.android.home.ui.widget.VtStateFailedView
import com.jalrilin.android.home.ui.widget.VtStateNetErrorView
import com.youku.arch.v3.page.state.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    @Graph("statePage")
    class StatePage : BaseFragment<GlobalViewModel>() {
        override val viewModel: GlobalViewModel by viewModels()
        var reloads = 0
        /**
         * statePage is the name expected in the route stack, in the UT disappear log and in the
         * spm-cnt value.
         */
        override fun getPageName() = "statePage"
        override fun reload() {
            reloads++
        }
    }

    /**
     * Each call builds a new activity, and sqm may be null. commitNow plus idle run the lifecycle
     * so the page is resumed and registered before it is returned.
     */
    private fun open(tag: String, sqm: String? = null): StatePage {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return StatePage().also {
            it.arguments = androidx.core.os.bundleOf("sqm" to sqm)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, tag).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachPageStateShowsTheAppsViewOverTheContentRetryReloadsAndThePageIsTracked() {
        val page = open("states")
        // PageInfo pairs the page name with the fragment's tag.
        assertTrue(PageInfo("statePage", "states") in ImsNav.getRouteStack())
        val container = page.requireView().findViewById<android.view.ViewGroup>(R.id.contentView)
        val content = container.getChildAt(0)

        // Each state adds its own view as the container's last child and makes the content
        // invisible rather than gone.
        for ((state, type) in listOf(State.NO_NETWORK to VtStateNetErrorView::class, State.NO_DATA to VtStateEmptyView::class, State.FAILED to VtStateFailedView::class)) {
            page.showState(state)
            val shown = container.getChildAt(container.childCount - 1)
            assertEquals(type, shown::class)
            assertEquals(View.INVISIBLE, content.visibility)
        }
        // a failure without its own message is not told as a network error
        assertEquals("Something went wrong, please try again later",
            container.getChildAt(container.childCount - 1).findViewById<TextView>(R.id.tvPlaceHold).text.toString())
        // Given a code and a message, the failed view shows that message.
        page.showState(State.FAILED, "500", "The server is busy")
        val failed = container.getChildAt(container.childCount - 1)
        assertEquals("The server is busy", failed.findViewById<TextView>(R.id.tvPlaceHold).text.toString())
        assertEquals("Retry", failed.findViewById<TextView>(R.id.btnRetry).text.toString())

        failed.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(1, page.reloads)
        // After a retry, only the original content is left in the container.
        assertEquals(listOf(content), (0 until container.childCount).map { container.getChildAt(it) })
        assertEquals(View.VISIBLE, content.visibility)

        page.parentFragmentManager.beginTransaction().remove(page).commitNow()
        // Removing the fragment takes it off the route stack and logs its disappearance.
        assertFalse(PageInfo("statePage", "states") in ImsNav.getRouteStack())
        val tracked = ShadowLog.getLogsForTag("UT").map { it.msg }
        assertTrue(tracked.toString(), tracked.containsAll(listOf("pageAppear FragmentActivity", "pageDisAppear statePage")))
        // At least one sent event must carry an spm-cnt whose value includes ".statePage".
        assertTrue(tracked.toString(), tracked.any { it.startsWith("send") && it.contains("spm-cnt=") && it.contains(".statePage") })
    }

    @Test
    fun theSqmOfTheLivePagesGoesWithEveryEventUntilTheLastOfThemCloses() {
        val sqm = { PageTrackerReportManager.getReport()!!.getGlobalProperty("sqm") }
        // With two live pages, the upper page's sqm wins. Closing it restores the lower page's
        // sqm, and with no page left the property is empty.
        val lower = open("lower", "home.banner")
        val upper = open("upper", "search.hot")
        assertEquals("search.hot", sqm())
        upper.parentFragmentManager.beginTransaction().remove(upper).commitNow()
        assertEquals("home.banner", sqm())
        lower.parentFragmentManager.beginTransaction().remove(lower).commitNow()
        assertEquals("", sqm())
    }

    @Test
    fun theLoadingDialogShowsTheProvidersViewAndHides() {
        val page = open("loading")
        BaseFragment.showLoading(page)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.loadingAnimation) != null) // VtLoadingViewProvider, set at start by ProviderStartUp

        // hideLoading dismisses the same dialog that showLoading opened.
        page.hideLoading()
        assertFalse(dialog.isShowing)
    }
}
