/*
 * Serializable holder for app-wide settings: two guarantee URLs, a service hotline and a QR code
 * string, all nullable.
 */
package com.garsavan.common.config

import java.io.Serializable

/**
 * 全局配置bean
 */
class GlobalConfigBean : Serializable {

    var guaranteeEntryUrl: String? = null

    var guaranteeDetailUrl: String? = null

    var serviceHotLine: String? = null

    var wechatQRCode: String? = null

    override fun toString(): String {
        return "GlobalConfigBean(guaranteeEntryUrl=$guaranteeEntryUrl, guaranteeDetailUrl=$guaranteeDetailUrl, serviceHotLine=$serviceHotLine, wechatQRCode=$wechatQRCode)"
    }
}
