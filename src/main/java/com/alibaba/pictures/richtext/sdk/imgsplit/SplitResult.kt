/*
 * Product of an image split, holding the target URL, which is null until assigned.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

/**
 * 切图产物
 */
class SplitResult {
    var targetUrl: String? = null
}
