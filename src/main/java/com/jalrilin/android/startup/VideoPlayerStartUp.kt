/*
 * Installs a VideoPlayerProvider factory, with MoimageStartUp listed as the dependency.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.alibaba.pictures.videobase.provider.VideoPlayerProvider
import com.garsavan.basic.startup.AndroidStartup

class VideoPlayerStartUp: AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(MoimageStartUp::class.java)

    override fun create(context: Context): Any {
        // The factory object has no overrides, which compiles only if every Factory member has a
        // default body; those defaults are what the provider uses.
        VideoPlayerProvider.instance.setFactory(object : VideoPlayerProvider.Factory {

        })
        return "VideoPlayerStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
