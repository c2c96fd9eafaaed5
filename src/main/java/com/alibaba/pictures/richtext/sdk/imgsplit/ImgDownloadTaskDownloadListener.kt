/*
 * Logs download outcomes. The overrides b and d each call the base implementation first, then log
 * a fail line with the message or a success line with the file path.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.tool.ImgLogger
import com.taobao.downloader.request.DefaultDownloadListener

class ImgDownloadTaskDownloadListener : DefaultDownloadListener() {

    override fun b(code: Int, url: String?, message: String?) {
        super.b(code, url, message)
        ImgLogger.log("download fail : ${message}")
    }

    override fun d(url: String?, filePath: String) {
        super.d(url, filePath)
        ImgLogger.log("download success : ${filePath}")

    }
}
