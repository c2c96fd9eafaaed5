package com.garsavan.common.util

/**
 * 加密工具类
 */
object CryptoUtil {

    // 延迟创建的共享实例
    @JvmField
    val lazyInstance: Lazy<Any> = lazy { Any() }
}
