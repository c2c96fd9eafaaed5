/*
 * The app implements this to register sessions, report failed registrations, log in on demand with
 * a listener, and judge whether a session is valid.
 */
package com.alibaba.pictures.dolores.login

import org.json.JSONObject

/** The app's login, as requests need it: session state, logging in, and which answers mean "log in again". */
interface IDoloresLoginDelegate {
    fun registerSession(sessionId: String?)

    fun doRegisterSessionFail(sessionId: String?)

    fun doLogin(force: Boolean, loginListener: IDoloresLoginListener)

    fun isSessionValid(): Boolean

    fun needCheckAndLoginByResponse(jsonObject: JSONObject?): Boolean
}
