package com.galvemex.android.h5container.config

import android.content.Context
import com.garsavan.basic.utils.blankj.Utils

/**
 * H5 容器的全局配置
 */
object GalveMexGlobalConfig {
    val context: Context
        get() = Utils.getApp()
}
