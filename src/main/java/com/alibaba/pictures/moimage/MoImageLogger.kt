/*
 * Logs only when MoImageManager's config reports debug as true; before init, nothing is logged.
 */
package com.alibaba.pictures.moimage

import android.util.Log

/** MoImage's log (tag MoImage), written when the app's config says debug. */
object MoImageLogger {
    @JvmStatic
    fun log(message: String) {
        if (MoImageManager.config?.isDebug() == true) Log.d("MoImage", message)
    }
}
