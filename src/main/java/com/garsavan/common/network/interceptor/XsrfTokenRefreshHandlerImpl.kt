/*
 * Succeeds only when the request yields a non-empty token; a null result or an empty token counts
 * as failure.
 */
package com.garsavan.common.network.interceptor

import com.garsavan.common.network.requestAndHandleCsrToken
import com.garsavan.network.XsrfTokenRefreshHandler

/** Fetches a new XSRF token from the server and keeps it (IMSAccount's CsrInfo). */
class XsrfTokenRefreshHandlerImpl : XsrfTokenRefreshHandler {
    override suspend fun refreshXsrfToken(): Boolean = !requestAndHandleCsrToken()?.xsrfToken.isNullOrEmpty()
}
