/*
 * Holds one lazily created, lock-guarded shared ResponsiveManager instance with no other state.
 */
package com.garsavan.basic.utils

class ResponsiveManager {

    companion object {
        // 线程安全的延迟单例
        val instance: ResponsiveManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResponsiveManager()
        }
    }
}
