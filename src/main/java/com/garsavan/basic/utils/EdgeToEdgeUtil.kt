/*
 * One shared mutable value; readers must allow for null.
 */
package com.garsavan.basic.utils

import androidx.core.graphics.Insets

/**
 * 全面屏下系统栏占用的边距；未写入时为 null
 */
object EdgeToEdgeUtil {
    var insets: Insets? = null
}
