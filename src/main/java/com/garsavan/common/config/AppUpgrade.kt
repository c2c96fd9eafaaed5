/*
 * The upgrade reply's fields, each null until filled.
 */
package com.garsavan.common.config

import java.io.Serializable

/**
 * 应用升级信息（api/jalrilin/app/upgrade）
 */
class AppUpgrade : Serializable {
    var title: String? = null
    var content: String? = null
    var isForced: Boolean? = null
    var hasNewVersion: Boolean? = null
    var downloadUrl: String? = null

    /**
     * A null hasNewVersion counts as false, so only an explicit true shows the dialog.
     */
    fun isShowUpdateDialog(): Boolean = hasNewVersion == true
}
