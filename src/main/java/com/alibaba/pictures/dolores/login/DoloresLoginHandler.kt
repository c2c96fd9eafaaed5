/*
 * Forwards a session check on an answer's JSON to the login delegate set on DoloresBusiness, and
 * answers false when no delegate is set.
 */
package com.alibaba.pictures.dolores.login

import com.alibaba.pictures.dolores.DoloresBusiness
import org.json.JSONObject

/** Asks the app's login delegate (DoloresBusiness.setLoginDelegate) about sessions. */
class DoloresLoginHandler private constructor() {

    /** Whether the answer says the session is gone; the delegate acts on it (such as clearing the account). */
    fun needCheckAndLoginByResponse(jsonObject: JSONObject?): Boolean =
        DoloresBusiness.loginDelegate?.needCheckAndLoginByResponse(jsonObject) ?: false

    /**
     * sInstance is built once, when the companion loads; create returns a new handler on every
     * call.
     */
    companion object {
        @JvmField
        val sInstance = create()

        /** A fresh handler (SingletonFactory's kind 22). */
        @JvmStatic
        fun create() = DoloresLoginHandler()
    }
}
