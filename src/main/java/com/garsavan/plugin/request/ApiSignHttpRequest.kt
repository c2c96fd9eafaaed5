/*
 * getApiPath answers api unchanged, and priorityParams is a settable map that starts null.
 */
package com.garsavan.plugin.request

import com.alibaba.pictures.request.IgnoreParams
import com.garsavan.network.DoloresBasicRequest
import org.json.JSONObject

/** A signed request to any API path under the API host, with the parameters Dart gives, sent as they are. */
class ApiSignHttpRequest(@IgnoreParams val api: String) : DoloresBasicRequest<JSONObject>() {
    var priorityParams: Map<String, Any?>? = null

    override fun getApiPath(): String = api
}
