/*
 * Single shared manager for image-split tasks. It is built once in the companion and reached only
 * through get(). It inherits SafeTaskManager's submit path and logs each SplitResult on finish.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.tool.ImgLogger

class ImgSplitTaskManager private constructor() : SafeTaskManager<TaskInfoImgSplit, SplitResult>() {

    /**
     * Calls the base first, then logs the result object as text, which may be null.
     */
    override fun notifyFinish(result: SplitResult?) {
        super.notifyFinish(result)
        ImgLogger.log("ImgSplit --> ImgSplitTaskManager finish #${result}")
    }

    // ==== Single ======================================================
    companion object {
        private val INSTANCE = ImgSplitTaskManager()

        fun get(): ImgSplitTaskManager {
            return INSTANCE
        }
    }
    // ==== Single ======================================================

}
