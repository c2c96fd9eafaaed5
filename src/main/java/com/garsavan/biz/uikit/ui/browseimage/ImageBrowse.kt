/*
 * Shared helpers for the image browser: a typed fastjson reader for its argument, and a suspend
 * download that toasts its outcome.
 */
package com.garsavan.biz.uikit.ui.browseimage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsavan.basic.utils.ImageDownloadUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.biz.uikit.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The image browser's argument: the pictures, as a JSON list of [PicInfo]. */
const val ARGS_IMAGE_LIST = "pic_info"

/** This JSON read as a [T]; null when it is not one. */
inline fun <reified T> String.fromJson(): T? = try {
    // The anonymous TypeReference subclass keeps T's full generic type, so a list arrives with
    // PicInfo elements.
    JSON.parseObject(this, object : TypeReference<T>() {})
} catch (e: Exception) {
    null
}

/** Saves the picture at [url] to the gallery and tells the user how that went. */
suspend fun downloadCurrentImage(url: String?, successText: String, failText: String) {
    // A null url fails without downloading; either way, the toast is posted on the main thread,
    // whichever thread the download ran on.
    val saved = url != null && ImageDownloadUtils.downloadAndSaveImageToGallery(url, Utils.getApp()).isSuccess
    withContext(Dispatchers.Main) { ToastUtil.showToast(if (saved) successText else failText) }
}
