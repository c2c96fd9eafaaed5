package com.alibaba.pictures.dolores.prefetch

import java.util.concurrent.ConcurrentHashMap

/**
 * Dolores' prefetch manager, declared for the two shrunk factories that SingletonFactory's kinds 23 and 24 call:
 * [c] builds a manager, [a] a store of prefetched answers by request key. Nothing in the app prefetches.
 */
class PrefetchManager private constructor() {
    companion object {
        @JvmStatic
        fun c() = PrefetchManager()

        @JvmStatic
        fun a() = ConcurrentHashMap<String, Any>()
    }
}
