package com.jalrilin.android.home.tracker

import android.text.TextUtils

object HomeTrackUtil {
    @JvmStatic
    fun buildDitemSpm(spmc: String, suffix: String?): String {
        return if (TextUtils.isEmpty(suffix)) {
            "veriapp.home.${spmc}_ditem"
        } else {
            "veriapp.home.${spmc}_ditem_${suffix}"
        }
    }
}
