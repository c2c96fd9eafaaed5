/*
 * Its path is the whitelist's first entry, so the token request always sits on the list of
 * token-free paths.
 */
package com.garsavan.common.network.request

import com.garsavan.common.network.config.xsrfTokenWhiteList
import com.garsavan.common.network.request.bean.CsrTokenInfo
import com.garsavan.network.DoloresBasicRequest

/** Asks the server for an XSRF token. */
class CsrTokenRequest : DoloresBasicRequest<CsrTokenInfo>() {
    override fun getApiPath(): String = xsrfTokenWhiteList.first()
}
