package com.alibaba.pictures.cornerstone.impl.nav

import com.alibaba.pictures.cornerstone.protocol.INavigator

/** Navigation helpers. */
object NavHelper {
    /** The path a business action opens; the app's actions are already paths. */
    @JvmStatic
    fun actionPath(actionUrl: String, bizType: INavigator.ActionBizType?): String = actionUrl
}
