package com.garsavan.common.account

/** The XSRF token the server issued and the time (epoch millis) it expires. */
class CsrInfo {
    @Volatile
    var xsrfToken: String = ""
        private set

    @Volatile
    var expireTime: Long = 0
        private set

    @Synchronized
    fun update(expireTime: Long, xsrfToken: String) {
        this.expireTime = expireTime
        this.xsrfToken = xsrfToken
    }
}
