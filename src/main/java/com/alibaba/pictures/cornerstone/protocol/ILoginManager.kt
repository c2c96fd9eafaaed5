/*
 * Contract for the current user's login state, name and mixed id, plus two enums naming user-name
 * kinds and user-info keys.
 */
package com.alibaba.pictures.cornerstone.protocol

interface ILoginManager {

    fun getUserName(): String

    fun isLogin(): Boolean

    /** The logged-in user's mixed id, empty when logged out. */
    fun getMixUserId(): String

    enum class UserNameType(val value: Int) {
        NORMAL(0),

        NICK(1),

        DISPLAY_NICK(2)
    }

    /**
     * keyName is private, so getKeyName is the only way to read the string; for example, HeadIcon
     * gives userIcon.
     */
    enum class UserInfoKey(private val keyName: String) {
        HeadIcon("userIcon"),
        UserPhone("userPhone");

        fun getKeyName(): String {
            return keyName
        }

    }
}
