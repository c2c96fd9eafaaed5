/*
 * Fetches the home page and recommendation data in the background once, ahead of the screen that
 * shows them, and holds the results for later readers. startPreload launches two parallel
 * coroutines on the IO dispatcher, each sending one POST request through the repository. Each load
 * stores its result, sets its ready flag and wakes the callbacks registered by the matching await
 * function. Callers can suspend in awaitHomeDataComplete or awaitRecommendDataComplete until the
 * flag is set, then read homeData or recommendData. The flags, the results and the two waiter
 * lists are shared between these loaders and any number of waiting callers.
 */
package com.jalrilin.android.home.preload

import android.util.Log
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.alibaba.pictures.dolores.Dolores
import com.garsavan.alarm.network.ApiPerformanceReporter
import com.garsavan.network.asPostRequest
import com.garsavan.network.awaitOrNull
import com.jalrilin.android.home.bean.HomeDataBean
import com.jalrilin.android.home.bean.RecommendDataBean
import com.jalrilin.android.home.repo.HomeRepository
import com.jalrilin.android.home.request.HomeRecommendRequest
import com.jalrilin.android.home.request.HomeRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 首页数据预加载器（单例）
 *
 * 功能：
 * 1. 并行预加载首页和推荐数据
 * 2. 支持加载完成状态通知，调用方可以等待加载完成
 */
object HomeDataPreLoader {

    private const val TAG = "HomeDataPreLoader"

    /** 协程作用域 */
    private val preloadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 预加载的首页数据 */
    var homeData: HomeDataBean? = null
        /**
         * Only the loaders and the clear functions below write this; a null after homeDataReady is
         * true means the request failed or returned nothing.
         */
        private set

    /** 预加载的推荐数据 */
    var recommendData: RecommendDataBean? = null
        private set

    /** 首页数据是否已加载完成（包括成功或失败） */
    var homeDataReady = false
        private set

    /** 推荐数据是否已加载完成（包括成功或失败） */
    var recommendDataReady = false
        private set

    /** 预加载任务 */
    private var preloadJob: Job? = null

    /**
     * 数据就绪通知回调（支持多个等待者）
     */
    private val pendingTasks = mutableListOf<Any>()
    /**
     * Each waiter list is guarded by locking on the list itself, both when adding and when
     * notifying.
     */
    private val homeDataWaiters = mutableListOf<() -> Unit>()
    private val recommendWaiters = mutableListOf<() -> Unit>()

    /**
     * HomeRepository懒加载
     */
    private val homeRepository by lazy {
        // Created on the first load, on whichever IO thread reaches it first.
        HomeRepository()
    }

    /**
     * 通知等待的首页数据加载完成
     */
    /** 预加载的数据只用一次 */
    fun clearHomeData() {
        // Only the data is dropped; homeDataReady stays true, so awaits return at once and
        // startPreload keeps skipping while both flags are true.
        homeData = null
    }

    fun clearRecommendData() {
        recommendData = null
    }

    private fun notifyHomeDataWaiters() {
        // The loader sets the ready flag before taking this lock, so a waiter either sees the flag
        // inside the same lock or is already in the list when it is drained.
        synchronized(homeDataWaiters) {
            homeDataWaiters.forEach { it.invoke() }
            homeDataWaiters.clear()
        }
    }

    /**
     * 通知等待的推荐数据加载完成
     */
    private fun notifyRecommendWaiters() {
        synchronized(recommendWaiters) {
            recommendWaiters.forEach { it.invoke() }
            recommendWaiters.clear()
        }
    }

    /**
     * 开始预加载首页数据
     * 同时加载首页和推荐数据
     */
    fun startPreload() {
        // Skips when both loads have finished or a load is still running.
        if ((homeDataReady && recommendDataReady) || preloadJob?.isActive == true) {
            LogProxy.instance.debug(TAG, "预加载已在进行中或已完成，跳过")
            return
        }

        LogProxy.instance.debug(TAG, "开始预加载首页数据...")

        // 重置状态
        homeDataReady = false
        recommendDataReady = false

        // 通知 ApiPerformanceReporter 开启冷启动
        ApiPerformanceReporter.onColdStartBegin()

        // 使用协程并行加载首页和推荐
        preloadJob = preloadScope.launch {
            // Both requests run at once; the awaited results are discarded because each loader
            // publishes its own result through the fields.
            val homeDeferred = async { loadHomeData() }
            val recommendDeferred = async { loadRecommendData() }

            // 等待两个都完成
            awaitAll(homeDeferred, recommendDeferred)

        }
    }

    /**
     * 加载首页数据（suspend 函数）
     */
    private suspend fun loadHomeData(): HomeDataBean? {
        var result: HomeDataBean? = null
        try {
            val repository = homeRepository
            val request = HomeRequest()
                // A null response is not an exception, so it still reaches the finally block and
                // counts as finished with no data.
                val res = repository.run { asPostRequest(Dolores.with(request)).awaitOrNull(null) }
                result = res
                homeData = result
                LogProxy.instance.debug(TAG, "首页数据预加载完成: ${result != null}")
        } catch (e: Exception) {
            Log.e(TAG, "预加载首页数据失败: ${e.message}")
        } finally {
            // 标记完成并通知
            homeDataReady = true
            // Reports to the cold-start timing whether home data actually arrived, even when the
            // request threw.
            ApiPerformanceReporter.onColdStartDataReady(homeData != null)
            notifyHomeDataWaiters()
        }
        return result
    }

    /**
     * 加载推荐数据（suspend 函数）
     */
    private suspend fun loadRecommendData(): RecommendDataBean? {
        var result: RecommendDataBean? = null
        try {
            val repository = homeRepository
                val request = HomeRecommendRequest().apply {
                    // Only the first page of ten items is preloaded.
                    pageNo = 1
                    pageSize = 10
                }
            val res = repository.run { asPostRequest(Dolores.with(request)).awaitOrNull(null) }
            result = res
            recommendData = result
            LogProxy.instance.debug(TAG, "推荐数据预加载完成: ${result != null}")
        } catch (e: Exception) {
            Log.e(TAG, "预加载推荐数据失败: ${e.message}")
        } finally {
            recommendDataReady = true
            notifyRecommendWaiters()
        }
        return result
    }

    /**
     * 等待首页数据预加载完成
     * @param timeoutMs 超时时间（毫秒）
     * @return true表示加载完成，false表示超时
     */
    suspend fun awaitHomeDataComplete(timeoutMs: Long = 0): Boolean {
        // Fast path that avoids the timeout machinery once the data has already settled.
        if (homeDataReady) return true

        // With the default timeout of 0, a call made before the data is ready returns false at
        // once, because withTimeoutOrNull gives null for a non-positive time.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<Boolean> { cont ->
                synchronized(homeDataWaiters) {
                    // Checking the flag again under the lock covers a load that finished between
                    // the fast path and this point.
                    if (homeDataReady) {
                        cont.resume(true)
                    } else {
                        homeDataWaiters.add {
                            // Skips resuming a continuation that was already cancelled, for
                            // example by the timeout expiring.
                            if (cont.isActive) {
                                cont.resume(true)
                            }
                        }
                    }
                }
            }
        } ?: false
    }

    /**
     * 等待推荐数据预加载完成
     * @param timeoutMs 超时时间（毫秒）
     * @return true表示加载完成，false表示超时
     */
    suspend fun awaitRecommendDataComplete(timeoutMs: Long = 0): Boolean {
        if (recommendDataReady) return true

        // Same wait pattern as the home data, but using the recommendation flag and waiter list.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<Boolean> { cont ->
                synchronized(recommendWaiters) {
                    if (recommendDataReady) {
                        cont.resume(true)
                    } else {
                        recommendWaiters.add {
                            if (cont.isActive) {
                                cont.resume(true)
                            }
                        }
                    }
                }
            }
        } ?: false
    }

}
