/*
 * One host for each environment, dev, online, pre and test, and none of them nullable.
 */
package com.garsavan.network

/** The app's REST host in each environment. */
interface IMSEnv {
    fun buildDevHost(): String

    fun buildOnlineHost(): String

    fun buildPreHost(): String

    fun buildTestHost(): String
}
