/*
 * Two factories: create makes a manager with no state, and newAnswerStore makes a new concurrent
 * map on every call.
 */
package com.alibaba.pictures.dolores.prefetch

import java.util.concurrent.ConcurrentHashMap

/**
 * Dolores' prefetch manager, declared for the two factories that SingletonFactory's kinds 23 and 24 call:
 * [create] builds a manager, [newAnswerStore] a store of prefetched answers by request key. Nothing in the app prefetches.
 */
class PrefetchManager private constructor() {
    companion object {
        @JvmStatic
        fun create() = PrefetchManager()

        /**
         * Stores share nothing, so a caller must keep the map it fills.
         */
        @JvmStatic
        fun newAnswerStore() = ConcurrentHashMap<String, Any>()
    }
}
