/*
 * The app supplies settings by key, either as a map given the kernel and a map, or as a string.
 */
package com.alibaba.pictures.dolores.config

import com.alibaba.pictures.dolores.DoloresKernel

/** Settings the app gives every request, such as its global headers. */
interface IGlobalConfig {
    enum class Key {
        GLOBAL_HTTP_HEADER_MAP
    }

    fun getGlobalMapConfig(kernel: DoloresKernel<*>?, key: Key, map: Map<*, *>?): Map<*, *>?

    fun getGlobalConfig(key: Key, value: String?): String?
}
