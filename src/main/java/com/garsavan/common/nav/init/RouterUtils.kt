/*
 * Hands a URI to an external app through the application context.
 */
package com.garsavan.common.nav.init

import android.content.Intent
import android.net.Uri
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.Utils

/** Routing outside the app. */
object RouterUtils {
    /** Opens [uri] in the app that handles it; logs when none does. */
    @JvmStatic
    fun openOutside(uri: Uri) {
        try {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; with
            // no handler the call throws and lands in the catch.
            Utils.getApp().startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            LogUtils.e("RouterUtils", "no app opens $uri: ${e.message}")
        }
    }
}
