/*
 * Lazily creates and caches one login strategy per OAuthLoginType, initializing it with the
 * activity given on its first request.
 */
package com.garsavan.login

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.garsavan.login.strategy.AppleLoginStrategy
import com.garsavan.login.strategy.GoogleLoginStrategy
import com.garsavan.login.strategy.IOAuthLoginStrategy

/**
 * OAuth三方登录管理器
 * 单例模式，全局调用
 */
object OAuthLoginManager {
    // 策略对象缓存（复用，减少资源创建）
    private val strategyCache = mutableMapOf<OAuthLoginType, IOAuthLoginStrategy>()

    // Google Client ID
    var googleClientId = ""

    /**
     * 获取登录策略
     */
    fun getStrategy(type: OAuthLoginType, activity: FragmentActivity): IOAuthLoginStrategy? {
        // getOrPut builds and initializes a strategy only on the first call for a type; later
        // calls return the cached one and ignore the new activity.
        return strategyCache.getOrPut(type) {
            when (type) {
                OAuthLoginType.APPLE -> AppleLoginStrategy()
                OAuthLoginType.GOOGLE -> {
                    if (googleClientId.isEmpty()) {
                        Log.e("OAuthLoginManager", "Google配置未完成")
                        // This non-local return leaves getStrategy without caching anything, so a
                        // call made after googleClientId is set can still create the strategy.
                        return null
                    }
                    GoogleLoginStrategy(googleClientId)
                }
            }.also { strategy ->
                strategy.initialize(activity)
            }
        }
    }

}
