/*
 * Declares a request to the unread message count path that expects a JSONObject result.
 */
package com.jalrilin.android.message.request

import com.garsavan.network.DoloresBasicRequest
import org.json.JSONObject

class MessageUnreadCountRequest : DoloresBasicRequest<JSONObject>() {
    var site: String = "app";
    override fun getApiPath(): String {
        return "api/app/message/unreadCount"
    }
}
