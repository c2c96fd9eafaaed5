/*
 * The channel prefix is the running application's package name, read on every call.
 */
package com.garsavan.plugin.config

import com.garsavan.basic.utils.blankj.Utils

/** Used when the app registers no config: channels are named after the app's package. */
class DefaultFlutterPluginConfig : IFlutterPluginConfig {
    override fun getChannelPath(): String = Utils.getApp().packageName
}
