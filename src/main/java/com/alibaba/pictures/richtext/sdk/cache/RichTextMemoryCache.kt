/*
 * Keeps a single companion-level map from string keys to BackImgTextInfo values, shared by all
 * instances.
 */
package com.alibaba.pictures.richtext.sdk.cache

import com.alibaba.pictures.richtext.sdk.bean.BackImgTextInfo
import java.lang.ref.WeakReference

/**
 * 内存数据
 */

class RichTextMemoryCache {
    companion object {
        /**
         * Values are held weakly, so an entry's reference may already be cleared when it is read.
         */
        private val mapRichTextMemoryCache = hashMapOf<String, WeakReference<BackImgTextInfo>>()
    }
}
