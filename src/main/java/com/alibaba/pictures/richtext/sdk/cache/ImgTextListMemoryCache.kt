/*
 * Holds one private map from integer keys to arbitrary values inside a singleton object.
 */
package com.alibaba.pictures.richtext.sdk.cache

import java.util.HashMap

object ImgTextListMemoryCache {
    private val IMG_TEXT_LIST_CACHE:MutableMap<Int, Any> = HashMap()
}
