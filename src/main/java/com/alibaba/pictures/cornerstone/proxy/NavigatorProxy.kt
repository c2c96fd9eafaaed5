/*
 * Shared navigator proxy whose backing INavigator is supplied through two companion setters rather
 * than at construction. Setting service passes that object to use on instance, while setting
 * serviceProvider passes the factory only when service is null. Every navigation call and
 * createHandler forward their arguments unchanged to getService().
 */
package com.alibaba.pictures.cornerstone.proxy

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.pictures.cornerstone.protocol.INavigator

class NavigatorProxy : BaseServiceProxy<INavigator>(), INavigator {

    companion object {
        @JvmField
        val instance: NavigatorProxy = NavigatorProxy()

        /** The navigator every call goes to; the app sets it at start (RouterStartUp). */
        @JvmStatic
        var service: INavigator? = null
            set(value) {
                field = value
                // Only a non-null value goes to use; null just clears this field and calls nothing
                // on instance.
                if (value != null) instance.use { value }
            }

        /** Makes the navigator on first use, when no [service] is set. */
        @JvmStatic
        var serviceProvider: (() -> INavigator)? = null
            set(value) {
                field = value
                // The service == null test keeps a service that is already set from being replaced
                // by a later provider. Setting service after a provider still calls use again,
                // this time with the service.
                if (value != null && service == null) instance.use(value)
            }
    }

    override fun navigate(context: Context?, uri: Uri?, props: Bundle?, requestCode: Int?) =
        getService().navigate(context, uri, props, requestCode)

    /**
     * Here the parameter named uri is a Bundle, forwarded as the navigator's third argument.
     */
    override fun navigateByPath(
        context: Context?,
        path: String?,
        uri: Bundle?,
        requestCode: Int?
    ) = getService().navigateByPath(context, path, uri, requestCode)

    override fun navigateByPageName(
        context: Context?,
        pageName: String,
        bundle: Bundle?,
        requestCode: Int?
    ) = getService().navigateByPageName(context, pageName, bundle, requestCode)

    override fun navigateWithAction(
        context: Context?,
        uri: Uri?,
        action: String,
        actionType: INavigator.ActionBizType?,
        paramBundle: Bundle?,
        requestCode: Int?
    ) = getService().navigateWithAction(context, uri, action, actionType, paramBundle, requestCode)

    override fun createHandler(context: Context?): INavigator.INavHandler = getService().createHandler(context)

}
