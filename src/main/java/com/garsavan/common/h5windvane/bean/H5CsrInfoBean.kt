/*
 * Models the stored XSRF data, whose token may sit at the top level or inside data.
 */
package com.garsavan.common.h5windvane.bean

/**
 * 网页 localStorage `__STORAGE__` 中保存的 XSRF 信息
 */
class H5CsrInfoBean(var token: XSRFToken? = null) {
    var data: Data? = null

    class Data(var token: XSRFToken? = null)
}

/**
 * 用户 id 与其 XSRF token
 */
class XSRFToken(var userId: String? = null, var token: String? = null)
