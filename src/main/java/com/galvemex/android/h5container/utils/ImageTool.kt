package com.galvemex.android.h5container.utils

import android.content.Context
import com.garsavan.basic.utils.ImageDownloadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImageTool {
    interface ImageSaveCallback {
        fun success()

        fun error(msg: String?)
    }

    /**
     * 在后台下载图片并保存到相册
     */
    fun saveImageToDCIM(context: Context, url: String?, callback: ImageSaveCallback) {
        if (url.isNullOrEmpty()) {
            callback.error("empty url")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            ImageDownloadUtils.downloadAndSaveImageToGallery(url, context)
                .onSuccess { callback.success() }
                .onFailure { callback.error(it.message) }
        }
    }
}
