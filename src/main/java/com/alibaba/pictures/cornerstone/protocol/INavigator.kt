/*
 * Contract for opening app pages from a Uri, a path or a page name, each returning a Boolean and
 * taking an optional request code. createHandler returns a builder, INavHandler, whose with* calls
 * each return a handler so they can be chained before go. INavigatorInterceptor pairs a check,
 * shouldIntercept, with intercept, which unlike the navigate methods takes a non-null Context.
 */
package com.alibaba.pictures.cornerstone.protocol

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface INavigator {

    enum class ActionBizType(name: String) {
        TPP("tpp"),
        DM("dm"),
        DM_INNER("dmInner"),
        DENGTA("dengta"),
        HKT("hkt")
    }

    interface INavHandler {

        fun withUri(uri: Uri?): INavHandler

        fun withBundle(paramBundle: Bundle?): INavHandler

        fun withPath(path: String?): INavHandler

        fun withFlags(flags: Int): INavHandler

        fun withAction(traceId: String?, actionType: ActionBizType?): INavHandler

        fun go(requestCode: Int?): Boolean

        fun build(): INavHandler
    }

    fun navigate(context: Context?, uri: Uri?, props: Bundle?, requestCode: Int?): Boolean

    fun navigateByPath(context: Context?, path: String?, uri: Bundle?, requestCode: Int?): Boolean

    fun navigateByPageName(
        context: Context?,
        pageName: String,
        bundle: Bundle?,
        requestCode: Int?
    ): Boolean

    /**
     * Unlike the other navigate methods, action is a non-null String, and actionType tags which
     * business the action belongs to.
     */
    fun navigateWithAction(
        context: Context?,
        uri: Uri?,
        action: String,
        actionType: ActionBizType?,
        paramBundle: Bundle?,
        requestCode: Int?
    ): Boolean

    fun createHandler(context: Context?): INavHandler

    interface INavigatorInterceptor {
        fun shouldIntercept(uri: Uri?, bundle: Bundle?): Boolean

        fun intercept(
            context: Context,
            uri: Uri?,
            bundle: Bundle?,
            requestCode: Int?
        ): Boolean
    }
}
