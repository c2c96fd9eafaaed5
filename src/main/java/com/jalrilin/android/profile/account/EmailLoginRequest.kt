/*
 * Describes the email login request: its API path and the email and password values it holds.
 */
package com.jalrilin.android.profile.account

import com.garsavan.network.DoloresBasicRequest
import org.json.JSONObject

class EmailLoginRequest : DoloresBasicRequest<JSONObject>() {
    override fun getApiPath(): String {
        return "api/jalrilin/emailLogin"
    }

    var email: String? = null
    var password: String? = null

    companion object
}
