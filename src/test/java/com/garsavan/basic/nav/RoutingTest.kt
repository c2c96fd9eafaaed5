/*
 * Builds a NavController with three routes, all backed by a navigator that only records being
 * opened, and registers it with ImsNav so the app's navigator proxy and router navigate on it.
 * Links are then opened through the proxy, through a notification intent, or through the home
 * ClickDispatcher. The test reads the current route and the back-stack arguments to see where each
 * link landed, idling the main looper first so that any posted navigation has run.
 */
package com.garsavan.basic.nav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalrilin.android.home.adapter.ClickDispatcher
import com.jalrilin.android.home.bean.RecommendItemBean
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.uikit.ui.component.json.JSONViewAdapter
import com.garsavan.common.network.config.NetConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links opened through the navigator the app start set up, onto the main navigation's routes. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    /** Destinations that only record being opened, in place of the app's fragments. */
    @Navigator.Name("page")
    class PageNavigator : Navigator<NavDestination>() {
        /**
         * createDestination is the only override, so navigation uses Navigator's default behaviour
         * and shows no screen.
         */
        override fun createDestination() = NavDestination(this)
    }

    private fun mainNavigation(): NavController = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(PageNavigator())
        graph = createGraph(startDestination = "mainPage") {
            // Only these three routes exist; a link must resolve to one of them.
            listOf("mainPage", "flutterNavPage", "H5ContainerFragment").forEach {
                addDestination(NavDestination(navigatorProvider.getNavigator(PageNavigator::class.java)).apply { route = it })
            }
        }
        // ImsNav holds this controller globally, and each test builds a new one to replace it.
        ImsNav.navController = this
    }

    /**
     * Opens a link the way app code does, then runs the main looper so the navigation lands before
     * the assertions.
     */
    private fun open(link: String) {
        NavigatorProxy.instance.createHandler(null).withPath(link).go(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOwnShowPageOpensTheFlutterDetailAndOtherWebPagesTheH5Container() {
        val nav = mainNavigation()
        // The own host is read from the network config, so the test follows whatever host the
        // config builds.
        val ownHost = android.net.Uri.parse(NetConfig.getInstance().buildOnlineHost()).host
        // A hash route to shows on the own host opens the Flutter page productDetail, with the id
        // taken from the fragment's query as the string "7".
        open("https://$ownHost/#/shows?id=7")
        assertEquals("flutterNavPage", nav.currentDestination?.route)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("productDetail", args.getString("flutter_page_name"))
        assertEquals("7", args.getString("id"))

        // the app's parent domain is not the app's host
        open("https://${ownHost!!.substringAfter('.')}/#/shows?id=8")
        assertEquals("H5ContainerFragment", nav.currentDestination?.route)

        open("https://www.example.org/help?x=1")
        assertEquals("H5ContainerFragment", nav.currentDestination?.route)
        // A foreign link goes to the H5 container with the whole URL, query included, as its url
        // argument.
        assertEquals("https://www.example.org/help?x=1", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun aNotificationsActionUrlIsFollowedOnlyWhenItIsOneOfTheAppsOwnLinks() {
        val nav = mainNavigation()
        ImsRouter.handleIntent(Intent().putExtra("actionUrl", "https://www.example.org/offer"))
        shadowOf(Looper.getMainLooper()).idle()
        // A foreign actionUrl is ignored, so the controller stays on the start route.
        assertEquals("mainPage", nav.currentDestination?.route)

        // The native scheme names a graph route, and its percent-encoded url query becomes an
        // argument.
        ImsRouter.handleIntent(Intent().putExtra("actionUrl", "jalrilin://native/H5ContainerFragment?url=https%3A%2F%2Fwww.example.org%2Fhelp"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("H5ContainerFragment", nav.currentDestination?.route)

        // extras handed with a link stay beside its query
        NavigatorProxy.instance.createHandler(null).withPath("jalrilin://native/H5ContainerFragment?url=https%3A%2F%2Fwww.example.org%2Fa")
            .withBundle(androidx.core.os.bundleOf("from" to "push")).go(null)
        shadowOf(Looper.getMainLooper()).idle()
        val args = nav.currentBackStackEntry!!.arguments!!
        // The bundle's from value and the decoded url query both arrive as arguments of the same
        // back-stack entry.
        assertEquals("push" to "https://www.example.org/a", args.getString("from") to args.getString("url"))
    }

    @Test
    fun aLinkTappedInAJsonViewOpensOutsideTheApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // When dispatched for a JSON view adapter, the link starts an ACTION_VIEW activity from
        // the clicked view's activity instead of a route.
        ClickDispatcher(JSONViewAdapter(), "https://www.example.org/a", 5).onClick(View(activity))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.example.org/a", started.action to started.dataString)
    }

    @Test
    fun aHomeRecommendCardOpensItsShowAsTheFlutterPageTheNativeGraphLacks() {
        val nav = mainNavigation()
        val show = RecommendItemBean().apply { id = 42 }
        // A recommend item with id 42 opens productDetail, with projectId 42 stored as a Long and
        // read with getLong.
        ClickDispatcher(mapOf("spm" to "veriapp.home.recommendshow_ditem_0"), show, 1).onClick(View(RuntimeEnvironment.getApplication()))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("flutterNavPage", nav.currentDestination?.route)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("productDetail", args.getString("flutter_page_name"))
        assertEquals(42L, args.getLong("projectId"))
    }
}
