/*
 * Lets the app supply its current environment and TTID when they are asked for.
 */
package com.alibaba.pictures.cornerstone

/** The app's environment and TTID, read each time they are asked for. */
interface IAppBaseInfoProvider {
    fun getEnv(): EnvMode

    fun getTTID(): String
}
