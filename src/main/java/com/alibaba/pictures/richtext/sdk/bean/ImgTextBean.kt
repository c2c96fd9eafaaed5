/*
 * Wraps one parsed rich-text item, either text or an image variant, together with its file and
 * fragment metadata, and estimates how tall it will render. estimateHeight caches its result in
 * the estimateHeight field. It measures a text view or scales the image dimensions to the screen
 * width minus 24 dip, and falls back to IMG_SPLIT_HEIGHT. equals and hashCode compare the same six
 * fields and leave the cached height out of both.
 */
package com.alibaba.pictures.richtext.sdk.bean

import android.app.Activity
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.richtext.R
import com.alibaba.pictures.richtext.sdk.htmlparser.HtmlParserManager
import com.alibaba.pictures.richtext.tool.Tools
import com.google.common.base.Objects
import java.io.Serializable
import java.util.Arrays

/**
 * ItemView与bean之间的桥梁Bean
 * 目前文字，图片已经都包含在内。
 *
 */
open class ImgTextBean : Serializable {

    companion object {
        /**
         * Default estimated height, used whenever no better estimate can be made.
         */
        const val IMG_SPLIT_HEIGHT = 500

        @JvmStatic
        fun makePlaceHolder(text: String): ImgTextBean {
            val cItem = HtmlParserManager.ConvertedItem()
            cItem.index = 1
            cItem.content = SpannableString(text)
            return ImgTextBean(ImgTextType.TEXT, cItem)
        }
    }

    @JvmField
    var cItem: HtmlParserManager.ConvertedItem?
    @JvmField
    var type: ImgTextType?
    @JvmField
    var imgFile: ImgFile? = null
    @JvmField
    var imgFragmentIndex = -1// 在大图中的顺序，顺序编号
    @JvmField
    var imgFragmentHeight = -1// 该小图的原始高,不是实际要显示的高度，仅仅用于计算
    @JvmField
    var imgFragmentWidth = -1// 该小图的原始宽,不是实际要显示的宽度，仅仅用于计算
    /**
     * Cached result of estimateHeight: -1 means not yet computed, and any non-negative value is
     * returned unchanged on later calls.
     */
    @JvmField
    var estimateHeight = -1
    constructor(type: ImgTextType?, cItem: HtmlParserManager.ConvertedItem?) {
        this.type = type
        this.cItem = cItem
    }

    constructor(type: ImgTextType?, cItem: HtmlParserManager.ConvertedItem?, imgFile: ImgFile?) {
        this.type = type
        this.cItem = cItem
        this.imgFile = imgFile
    }

    /**
     * Hashes the same fields that equals compares, so caching a height never changes the hash.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any?>(cItem, type, imgFile, imgFragmentIndex, imgFragmentWidth, imgFragmentHeight))
    }

    /**
     * 预估高度，无法计算时取默认值
     */
    fun estimateHeight(activity: Activity?, view: View?): Int {
        if (estimateHeight >= 0) {
            return estimateHeight
        }
        // With no type, the default is cached without any measuring.
        if (type == null) {
            estimateHeight = IMG_SPLIT_HEIGHT
            return estimateHeight
        }
        if (activity != null) {
            // 仅计算，结果未使用
            activity.resources.displayMetrics.widthPixels
            Tools.dip2px(activity, 24f)
        }
        val application = AppInfoProxy.instance.getApplication()
        val displayMetrics = application.resources.displayMetrics
        // Available width is taken from the application's display, not from the activity argument.
        val realWidth = displayMetrics.widthPixels - Tools.dip2px(application, 24f)
        when (type) {
            // TEXT needs a non-null view and cItem. It writes the content into the view's TextView
            // and measures at most realWidth wide and 20000 tall. If that id is absent, the
            // default applies below.
            ImgTextType.TEXT -> view!!.findViewById<TextView>(R.id.rich_new_project_item_text)?. let {
                it.text = cItem!!.content
                view.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
                val h = view.measuredHeight
                // A zero height leaves the field at -1, so the default is used below.
                if(h > 0) this.estimateHeight = h
            }
            ImgTextType.IMG_LOCAL_FULL_FILE, ImgTextType.IMG_LOCAL_SPLIT_FILE -> {
                val file = imgFile
                if(null != file) {
                    val w = file.imgW
                    val h = file.imgH
                    if(w > 0 && h > 0) {
                        // Scales the file to the available width: a 500x1000 file with a realWidth
                        // of 1000 gives 1000*1000/500 = 2000.
                        this.estimateHeight = (h.toFloat() * realWidth / w).toInt()
                    }
                }
            }
            ImgTextType.IMG_CDN_NONE_SPLIT_URL, ImgTextType.IMG_CDN_SPLIT_URL -> {
                // 不做预估，按下方默认值处理
            }
            ImgTextType.IMG_URL -> {
                // Uses the fragment's original size: 750x1500 with a realWidth of 1000 gives 2000.
                if (imgFragmentWidth > 0 && imgFragmentHeight > 0) {
                    this.estimateHeight = (imgFragmentHeight.toFloat() * realWidth / imgFragmentWidth).toInt()
                }
            }
            else -> {
                estimateHeight = IMG_SPLIT_HEIGHT
            }
        }
        // Any branch that produced no estimate ends with the default, so the result is never
        // negative.
        if (estimateHeight < 0) {
            estimateHeight = IMG_SPLIT_HEIGHT
        }
        return estimateHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // ImgTextBean.
        if (null == other || javaClass != other.javaClass) {
            return false
        }
        val that = other as ImgTextBean
        return imgFragmentIndex == that.imgFragmentIndex &&
                imgFragmentWidth == that.imgFragmentWidth &&
                imgFragmentHeight == that.imgFragmentHeight &&
                Objects.equal(cItem, that.cItem) &&
                type == that.type &&
                Objects.equal(imgFile, that.imgFile)
    }
}
