package com.garsavan.biz.uikit.widgets

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * 调试入口按钮（点击打开调试页，见 HomeClickListener 0）
 */
class DebugImageView(context: Context) : AppCompatImageView(context)
