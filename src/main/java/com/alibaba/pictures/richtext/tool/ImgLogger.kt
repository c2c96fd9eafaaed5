package com.alibaba.pictures.richtext.tool

import android.util.Log

/** The rich text's picture log (tag RichTextImg). */
object ImgLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("RichTextImg", message)
    }
}
