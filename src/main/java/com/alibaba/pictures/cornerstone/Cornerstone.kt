/*
 * Holds the values the app sets once at start, which the cornerstone services read on every call.
 * The services need application to be set before they first use it, or the lateinit read throws.
 */
package com.alibaba.pictures.cornerstone

import android.app.Application
import android.content.Context

/** What the app tells the cornerstone services at start (see CornerstoneStartUp). */
object Cornerstone {
    /** The app's client name, reported as its app name. */
    @JvmStatic
    var clientName: String = ""

    @JvmStatic
    lateinit var application: Application

    /**
     * Returns the Application itself, so this context lives as long as the process.
     */
    @JvmStatic
    fun getContext(): Context = application

    /** Where the environment and TTID come from. */
    @JvmStatic
    var baseAppInfoProvider: IAppBaseInfoProvider? = null

    /** The channel the app was published through. */
    @JvmStatic
    var channelId: String = "official"
}
