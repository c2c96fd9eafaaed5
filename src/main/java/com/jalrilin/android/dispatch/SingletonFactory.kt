/*
 * Builds the values for a set of shared objects, keyed by an integer, so that one function type
 * can act as the creator for each of them. Most branches call a constructor or a factory method.
 * Index 5 does the most work: it reads a key string from the security component and turns it into
 * an AES key spec, or returns null when no string is available. Indexes 11 to 14, 21, anything
 * above 28 and negative values have no branch.
 */
package com.jalrilin.android.dispatch

import android.util.LruCache
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.login.DoloresLoginHandler
import com.alibaba.pictures.dolores.prefetch.PrefetchManager
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.google.gson.Gson
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.startup.StartupInitializer
import com.garsavan.basic.startup.StartupManager
import com.garsavan.basic.startup.executor.ExecutorManager
import com.garsavan.basic.startup.manager.StartupCacheManager
import com.garsavan.basic.startup.utils.StartupCostTimesUtils
import com.garsavan.basic.utils.ResponsiveManager
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.state.ResponsivePageStateCache
import com.garsavan.common.account.CsrInfo
import com.jalrilin.android.home.repo.GlobalConfigRepository
import com.jalrilin.android.home.repo.HomeRepository
import java.util.Stack
import java.util.concurrent.Executors
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.MainScope

/**
 * Each index builds a fresh value of one fixed kind. Any index without a branch falls through to
 * ExecutorManager.createInstance().
 */
class SingletonFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> StartupCacheManager.createInstance()
            1 -> StartupCostTimesUtils.createInstance()
            2 -> ResponsivePageStateCache()
            3 -> {
                val info = CsrInfo()
                info.id = ""
                info
            }
            4 -> MainScope()
            5 -> {
                // key stays null unless a non-null key string was read, so callers of index 5 must
                // handle a null result.
                var key: SecretKeySpec? = null
                var password: ByteArray? = null
                // 从无线保镖获取加密key
                var keyString: String? = null
                // A SecException is only printed and leaves keyString null. The ?. chain also
                // yields null when the manager or its data store is absent.
                try {
                    keyString = SecurityGuardManager.getInstance(CoreApplication.getContext())?.staticDataStoreComp?.getExtraData("pswd_cypto_key", "")
                } catch (e: SecException) {
                    e.printStackTrace()
                }

                // 加密秘钥转换为加密模块AES专用
                if (keyString != null) {
                    // toByteArray encodes as UTF-8, so, for example, a 16-character ASCII string
                    // gives a 16-byte key, the size used for AES-128.
                    password = keyString.toByteArray()
                }
                if (password == null) {
                    // 如果无线保镖获取到的key为空，只打印日志并返回null
                    LogUtils.e("无线保镖获取加密key为null，导致加密失败！！！")
                } else {
                    key = SecretKeySpec(password, "AES")
                }
                key
            }
            6 -> Gson()
            // Index 7 gives a one-thread pool, which runs submitted tasks one at a time in
            // submission order; index 15 gives a pool of six threads.
            7 -> Executors.newFixedThreadPool(1)
            // Indexes 8 to 10 give LRU caches capped at 10, 50 and 10 entries. Because sizeOf is
            // not overridden, each entry counts as 1, so an 11th put into a 10-entry cache evicts
            // the least recently used entry.
            8 -> LruCache<Any, Any>(10)
            9 -> LruCache<Any, Any>(50)
            10 -> LruCache<Any, Any>(10)
            15 -> Executors.newFixedThreadPool(6)
            16 -> ResponsiveManager()
            17 -> HomeRepository()
            18 -> GlobalConfigRepository()
            // Index 19 builds a HomeRepository just as index 17 does, giving a separate instance
            // each time.
            19 -> HomeRepository()
            20 -> DoloresKernel.newExecutor()
            22 -> DoloresLoginHandler.create()
            23 -> PrefetchManager.create()
            24 -> PrefetchManager.newAnswerStore()
            25 -> Stack<Any>()
            26 -> AndroidStartup.createSharedValue()
            27 -> StartupInitializer.createInstance()
            28 -> StartupManager.createSharedValue()
            else -> ExecutorManager.createInstance()
        }
    }
}
