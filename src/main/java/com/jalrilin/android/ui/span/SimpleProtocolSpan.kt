/*
 * A clickable text span that logs taps and draws its linked text in the app's main color without
 * an underline.
 */
package com.jalrilin.android.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.resource.R_2

/**
 * 协议链接Span
 */
class SimpleProtocolSpan : ClickableSpan() {
    
    override fun onClick(view: View) {
        // 记录协议链接点击，目标为空时抛出空指针异常
        Log.i("SimpleProtocolSpan", "协议链接被点击: null")
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        // 协议链接文本样式：主色、无下划线（颜色取自应用的 Context）
        super.updateDrawState(ds)
        // The color comes from the application context via Utils.getApp(), so styling does not
        // depend on the View being drawn.
        ds.color = ContextCompat.getColor(Utils.getApp(), R_2.color.color_m_main)
        ds.isUnderlineText = false
    }
}
