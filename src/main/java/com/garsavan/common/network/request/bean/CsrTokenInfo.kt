/*
 * @Keep stops shrinkers from removing these fields; absent JSON fields stay null.
 */
package com.garsavan.common.network.request.bean

import androidx.annotation.Keep

/** An XSRF token and the time (epoch millis) it expires. */
@Keep
class CsrTokenInfo {
    var xsrfToken: String? = null
    var expireTime: Long? = null
}
