/*
 * A suspend call, so it must be awaited from a coroutine.
 */
package com.garsavan.network

/** Fetches a new XSRF token after the server said the old one expired; true when it got one. */
interface XsrfTokenRefreshHandler {
    suspend fun refreshXsrfToken(): Boolean
}
