/*
 * Single shared manager for image-download tasks. The private constructor and the eagerly built
 * companion INSTANCE make get() return one object every time. Submissions go through
 * SafeTaskManager, and a finish is logged with its String result.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.tool.ImgLogger

class ImgDownloadTaskManager private constructor() :
    SafeTaskManager<TaskInfoImgLoad, String>() {

    /**
     * The base notifyFinish runs before logging. A null result is printed in the text as "null".
     */
    override fun notifyFinish(result: String?) {
        super.notifyFinish(result)
        ImgLogger.log("ImgSplit --> ImgDownloadTask finish #${result}")

    }


    // ==== Single ======================================================
    companion object {
        private val INSTANCE = ImgDownloadTaskManager()

        fun get(): ImgDownloadTaskManager {
            return INSTANCE
        }
    }
    // ==== Single ======================================================

}
