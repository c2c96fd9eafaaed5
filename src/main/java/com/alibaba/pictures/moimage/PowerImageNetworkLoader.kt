/*
 * Answers an image request by building a download URL from the request's "src" entry and passing
 * the downloader's bitmap result to the response through HandleRequestCallback. Sources that are
 * not already URLs are first resolved with the two size values, which fall back to Int.MIN_VALUE
 * when not positive.
 */
package com.alibaba.pictures.moimage

import android.content.Context
import com.taobao.power_image.loader.PowerImageLoaderProtocol
import com.taobao.power_image.request.PowerImageRequestConfig

class PowerImageNetworkLoader(
    val context: Context
) : PowerImageLoaderProtocol {

    override fun handleRequest(
        request: PowerImageRequestConfig,
        result: PowerImageLoaderProtocol.PowerImageResponse
    ) {
        // 1. 处理宽高配置
        val placeWidth = if (request.c > 0) request.c else Int.MIN_VALUE
        val placeHeight = if (request.d > 0) request.d else Int.MIN_VALUE
        
        // 2. 初始化下载器
        val downloader = MoImageDownloader(context)

        // 3. 处理 URL
        val originalUrl = request.a?.get("src") as String?
        val finalUrl = if (originalUrl != null && !MoImageHelper.isUrl(originalUrl)) {
            // A null source skips resolving and leaves the downloader URL null.
            MoImageHelper.resolveUrl(originalUrl, placeWidth, placeHeight, null)
        } else {
            originalUrl
        }

        // 4. 设置 URL
        downloader.url = finalUrl

        // 5. 执行加载并回调
        downloader.asBitmap(HandleRequestCallback(result))
    }

}
