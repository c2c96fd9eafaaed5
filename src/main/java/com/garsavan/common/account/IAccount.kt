package com.garsavan.common.account

/** The app's login requests. */
interface IAccount {
    /** Logs in with the fields of [map] (email, password); the user on success, else the server's error text. */
    suspend fun requestLogin(map: Map<String, Any?>, onSuccess: (UserInfo) -> Unit, onError: (String?) -> Unit)
}
