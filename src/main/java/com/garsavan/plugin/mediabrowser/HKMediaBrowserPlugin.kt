/*
 * Handles one Flutter call, openMediaBrowser, by wrapping each URL from pic_urls in a PicInfo,
 * serializing the list to JSON with fastjson and navigating to imageBrowsePage with that JSON in
 * the bundle under ARGS_IMAGE_LIST.
 */
package com.garsavan.plugin.mediabrowser

import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.basic.nav.toPage
import com.garsavan.biz.uikit.ui.browseimage.ARGS_IMAGE_LIST
import com.garsavan.biz.uikit.ui.browseimage.PicInfo
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HKMediaBrowserPlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        return "${BaseFlutterPlugin.getChannelPath()}.plugin/MediaBrowser"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openMediaBrowser" -> {
                val list: MutableList<PicInfo> = mutableListOf()
                // Without pic_urls the list stays empty and the page is still opened, with an
                // empty JSON array.
                call.argument<List<String>?>("pic_urls")?.let { pic_urls ->
                    pic_urls.forEach {
                        val mFile = PicInfo()
                        mFile.url = it
                        list.add(mFile)
                    }
                }

                val bundle = bundleOf(ARGS_IMAGE_LIST to JSON.toJSONString(list))
                NavigatorProxy.instance
                    .createHandler(null)
                    .withBundle(bundle).toPage("imageBrowsePage", null).start(null)
            }
        }
        // Every method name, unknown ones included, is answered with success(null) and never with
        // notImplemented.
        result.success(null)
    }
}
