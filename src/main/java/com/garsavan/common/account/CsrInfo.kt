/*
 * Keeps the latest XSRF token and its expiry for reads without locking.
 */
package com.garsavan.common.account

/** The XSRF token the server issued and the time (epoch millis) it expires. */
class CsrInfo {
    /** This record's id (SingletonFactory's kind 3 starts it empty); nothing in the app reads it. */
    var id: String = ""

    @Volatile
    var xsrfToken: String = ""
        private set

    @Volatile
    var expireTime: Long = 0
        private set

    /**
     * Writes happen only here, under the object's lock; volatile makes each new value visible to
     * readers.
     */
    @Synchronized
    fun update(expireTime: Long, xsrfToken: String) {
        this.expireTime = expireTime
        this.xsrfToken = xsrfToken
    }
}
