/*
 * Routes FlutterBoost navigation requests through NavigatorProxy. pushNativeRoute first lets the
 * front fragment record the request code, then turns a bare page name into an app scheme unless it
 * already has a known prefix. pushFlutterRoute always builds a "flutter" scheme and carries
 * FlutterBoost's unique id under unique_id, the key that createFlutterFragment and
 * FlutterTabFragment read back.
 */
package com.garsavan.flutter

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.garsavan.basic.nav.FragmentInterface
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.appSchemeBuilder
import com.garsavan.basic.utils.mapToBundle

/**
 * 单例Flutter跳转
 */
class FlutterRouteDelegate : FlutterBoostDelegate {

    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        val fm = ImsNav.fragmentManager
        val requestCode = options.requestCode()
        val pageName = options.pageName()
        val fragmentParams = options.arguments()

        // Only the first fragment in the manager's list is checked; if there is none, or it is not
        // a FragmentInterface, no request code is recorded.
        fm?.fragments?.takeIf { it.isNotEmpty() }?.first()?.run {
            // Flutter层回调native的页面处理
            if (this is FragmentInterface){
                // The request code is written into the arguments map before mapToBundle runs, so
                // the opened page receives it as native_request_code_android.
                fragmentParams["native_request_code_android"] = requestCode
                this.openFragment(requestCode.toString())
            }
        }

        var scheme = pageName
        if (!pageName.startsWith("http")
            && !pageName.startsWith("https")
            && !pageName.startsWith("hkt://")
            && !pageName.startsWith("jalrilin://")
            && !pageName.startsWith("jalrilinSeller://")
        ) {
            scheme = pageName.appSchemeBuilder("native").build().toString()
        }

        NavigatorProxy.instance.createHandler(null)
            .withPath(scheme)
            .withFlags(requestCode)
            .withBundle(fragmentParams.mapToBundle(true))
            .go(null)
    }

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        val pageName = options.pageName()
        val fragmentParams = options.arguments().mapToBundle(true)
        val uniqueId = options.uniqueId()
        val requestCode = options.requestCode()
        fragmentParams.putString("unique_id", uniqueId)
        NavigatorProxy.instance.createHandler(null)
            .withPath(pageName.appSchemeBuilder("flutter").build().toString())
            .withFlags(requestCode)
            .withBundle(fragmentParams)
            .go(null)
    }

}
