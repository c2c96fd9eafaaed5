/*
 * Same shape as the REST host lookup: one non-null web host for each environment.
 */
package com.garsavan.network

/** The app's web (H5) host in each environment. */
interface IMSH5Env {
    fun buildDevHost(): String

    fun buildOnlineHost(): String

    fun buildPreHost(): String

    fun buildTestHost(): String
}
