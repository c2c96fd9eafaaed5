/*
 * Provides one shared, lazily created instance of the cache; creation is synchronized, so
 * concurrent first calls build it only once.
 */
package com.garsavan.basic.utils.state

class ResponsivePageStateCache {
    companion object {
        private val stateCache: HashMap<Int, Pair<Int, Int>> = HashMap()

        val instance: ResponsivePageStateCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResponsivePageStateCache()
        }
    }
}
