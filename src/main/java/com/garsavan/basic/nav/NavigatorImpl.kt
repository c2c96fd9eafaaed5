/*
 * Turns each kind of link into a route on the main navigation controller held by ImsNav. Uris only
 * reach the interceptors. Paths open the H5 container with the path as its url argument. Page
 * names open a Flutter route. Actions open their native route, or fall back to the page-name path
 * when the graph lacks that route. Every route ends in toRoute, which reads the pop-up options
 * from string arguments.
 */
package com.garsavan.basic.nav

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.pictures.cornerstone.protocol.INavigator
import com.garsavan.basic.utils.blankj.Utils

/**
 * The app's navigator: interceptors get each link first; web pages open in the H5 container, Flutter pages in
 * the Flutter page (or its dialog form), native routes by name (a name the graph lacks: the Flutter page), all on
 * the main navigation.
 */
class NavigatorImpl : INavigator {
    private val interceptors = mutableListOf<INavigator.INavigatorInterceptor>()

    fun addInterceptor(interceptor: INavigator.INavigatorInterceptor) {
        interceptors += interceptor
    }

    /** True when an interceptor took the link. */
    override fun navigate(context: Context?, uri: Uri?, props: Bundle?, requestCode: Int?): Boolean {
        val ctx = context ?: Utils.getApp()
        // Interceptors are tried in the order added; the first for which both calls return true
        // stops the search, and with none registered the result is false.
        return interceptors.any { it.shouldIntercept(uri, props) && it.intercept(ctx, uri, props, requestCode) }
    }

    /**
     * A given bundle is changed in place, so the caller sees the added url afterwards.
     */
    override fun navigateByPath(context: Context?, path: String?, uri: Bundle?, requestCode: Int?): Boolean =
        toRoute("H5ContainerFragment", (uri ?: Bundle()).apply { putString("url", path) })

    override fun navigateByPageName(context: Context?, pageName: String, bundle: Bundle?, requestCode: Int?): Boolean {
        val args = (bundle ?: Bundle()).apply { putString("flutter_page_name", pageName.trim('/')) }
        // popUpView is read as text: "true" in any letter case picks the dialog route, and
        // anything else or null picks the full page.
        val route = if (args.getString("popUpView").toBoolean()) "flutterNavDialogPage" else "flutterNavPage"
        return toRoute(route, args)
    }

    override fun navigateWithAction(
        context: Context?,
        uri: Uri?,
        action: String,
        actionType: INavigator.ActionBizType?,
        paramBundle: Bundle?,
        requestCode: Int?
    ): Boolean {
        val route = action.trim('/')
        // A page the native graph lacks is a Flutter page of that name
        if (ImsNav.navController?.graph?.findNode(route) == null) return navigateByPageName(context, route, paramBundle, requestCode)
        return toRoute(route, paramBundle)
    }

    override fun createHandler(context: Context?): INavigator.INavHandler = NavigationHandler(this)

    /** Opens [route] on the main navigation, with the pop-up option the link's query carries. */
    private fun toRoute(route: String, args: Bundle?): Boolean {
        val navController = ImsNav.navController ?: return false
        // inclusive is text too, so only "true" also pops the named route itself; the result is
        // true once a controller exists.
        navController.navigateToRoute(route, args?.getString("popUpToRoute"), args, args?.getString("inclusive").toBoolean())
        return true
    }
}
