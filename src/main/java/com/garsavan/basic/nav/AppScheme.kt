package com.garsavan.basic.nav

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import kotlin.reflect.KClass
import com.alibaba.pictures.cornerstone.protocol.INavigator
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.utils.blankj.Utils

/** The app's deep-link scheme, as its navigation strategy names it. */
private fun appScheme(): String =
    AppStrategyManager.getNavigationStrategy(Utils.getApp())?.nativeRouterScheme ?: "maiseat"

/** "<app scheme>://<host>/<this page>". */
fun String.appSchemeBuilder(host: String): Uri.Builder =
    Uri.Builder().scheme(appScheme()).authority(host).appendEncodedPath(trimStart('/'))

/** The deep link of a login page on a platform host, such as "flutter". */
fun buildLoginPlatformNav(page: String, host: String): Uri.Builder = page.appSchemeBuilder(host)

/** The option as the query that ImsRouter and NavigatorImpl read back. */
private fun Uri.Builder.withOption(option: RouteOption?): Uri.Builder = apply {
    option ?: return@apply
    option.popUpToRoute?.takeIf { it.isNotEmpty() }?.let { appendQueryParameter("popUpToRoute", it) }
    appendQueryParameter("popUpView", option.popUpView.toString())
    appendQueryParameter("inclusive", option.inclusive.toString())
    appendQueryParameter("pageIndex", option.pageIndex.toString())
}

/** Goes to the native page [route]. */
fun INavigator.INavHandler.withNativeRoute(route: String, option: RouteOption?): INavigator.INavHandler =
    withPath(route.appSchemeBuilder("native").withOption(option).build().toString())

/** Goes to the Flutter page [path]. */
fun INavigator.INavHandler.withFlutterRoute(path: String, option: RouteOption?): INavigator.INavHandler =
    withPath(path.appSchemeBuilder("flutter").withOption(option).build().toString())

/** Removes every back-stack entry of the given routes. */
fun NavController.popRoutes(vararg route: String) {
    route.forEach { name ->
        while (currentBackStack.value.any { it.destination.route == name }) {
            if (!popBackStack(name, true)) break
        }
    }
}

/** A route about to open through its handler. */
class RouteRequest(private val handler: INavigator.INavHandler?) {
    fun start(requestCode: Int?): Boolean = handler?.go(requestCode) ?: false

    /** Hands [extras] to the page. */
    fun putExtras(extras: Bundle): RouteRequest = apply { handler?.withBundle(extras) }
}

/** The native page [page], opened through this handler. */
fun INavigator.INavHandler?.toPage(page: String, option: RouteOption?): RouteRequest =
    RouteRequest(this?.withNativeRoute(page, option))

/** The native route [path], opened through [handler]. */
fun createRouteScheme(handler: INavigator.INavHandler?, path: String, option: RouteOption?): RouteRequest =
    handler.toPage(path, option)

/** The native route [path] the caller has made the navigation's start, opened through [handler]. */
fun createRootRouteScheme(handler: INavigator.INavHandler?, path: String, option: RouteOption?): RouteRequest =
    createRouteScheme(handler, path, option)

/** The native page [route], opened through a new handler of this navigator. */
fun INavigator.buildRoute(route: String, option: RouteOption?): RouteRequest = createHandler(null).toPage(route, option)

/** A page's route: the name its [Graph] gives it. */
fun routeOf(page: KClass<*>): String = page.java.getAnnotation(Graph::class.java)!!.value

/** The Flutter page [route], opened through [handler] (a pop-up option opens it as a dialog). */
fun buildAppRoute(handler: INavigator.INavHandler?, route: String, option: RouteOption?): RouteRequest =
    RouteRequest(handler?.withFlutterRoute(route, option))
