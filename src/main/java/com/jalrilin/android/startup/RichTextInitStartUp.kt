/*
 * Gives RichText a configuration object, with MoimageStartUp listed as its only dependency.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.alibaba.pictures.richtext.init.RichConfigure
import com.alibaba.pictures.richtext.init.RichText
import com.garsavan.basic.startup.AndroidStartup

class RichTextInitStartUp : AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(MoimageStartUp::class.java)

    override fun create(context: Context): Any {
        // 富文本使用默认配置
        val richConfigure: RichConfigure = object : RichConfigure {

        }
        RichText.richConfigure = richConfigure
        return "RichTextInitStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
