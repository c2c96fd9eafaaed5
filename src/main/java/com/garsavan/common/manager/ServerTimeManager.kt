/*
 * Keeps one process-wide estimate of how far the local clock is ahead of the server's. Public
 * calls launch coroutines on the IO scope. syncServerTimeIfNeeded gates them by the synced flag,
 * the syncing atomic and a 4-second cooldown. doSyncWithRetry then requests the server timestamp
 * and subtracts it, plus half the round trip, from the local receive time. It stores the result in
 * timeDeltaMillis and SharedPreferences and sets synced. Once synced, plain sync calls do nothing
 * until resetSyncServerTime clears the flag.
 */
package com.garsavan.common.manager

import android.util.Log

import androidx.annotation.Keep

import com.alibaba.pictures.dolores.Dolores
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.network.DoloresBasicRequest
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.awaitOrNull

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 服务器时间同步管理类
 * 
 * 在工作线程中同步服务端时间，计算与本地时间的差值。
 */
object ServerTimeManager {

    /**
     * systemTimestamp is subtracted directly from System.currentTimeMillis, so it must be on the
     * same epoch-millisecond scale for the delta to mean anything.
     */
    @Keep
    data class ServerTimeResponse(
        val systemTimestamp: Long = 0L
    )
    /**
     * Sent as a GET by fetchServerTime; only the API path is defined here.
     */
    class ServerTimeRequest : DoloresBasicRequest<ServerTimeResponse>() {
        override fun getApiPath(): String = "api/system/time"
    }

    /**
     * Returns null both when awaitOrNull yields nothing and when the call throws, so
     * doSyncWithRetry sees request failures as a null response and retries without logging an
     * error for them.
     */
    private suspend fun fetchServerTime(): ServerTimeResponse? {
        return try {
            Dolores.with(ServerTimeRequest())
                .setRequestConfig(DoloresRequestConfig().apply {
                    isGet = true
                })
                .awaitOrNull()
        } catch (e: Exception) {
            Log.e(TAG, "请求服务器时间接口异常: ${e.message}")
            null
        }
    }

    private const val TAG = "ServerTimeManager"

    // 重试配置
    private const val MAX_RETRY_COUNT = 10
    private const val RETRY_DELAY_1H_MILLIS = 200L   // 第一次重试后等待 0.2 秒
    private const val RETRY_DELAY_700MS_MILLIS = 700L  // 第二次重试后等待 0.7 秒
    private const val RETRY_DELAY_1S_MILLIS = 1000L  // 第三次重试后等待 1 秒
    private const val RETRY_DELAY_5S_MILLIS = 5000L  // 第四次及以后，每隔 5 秒


    // 防重复调用配置
    private const val SYNC_COOLDOWN_MILLIS = 4000L // 同步冷却时间（4秒）
    /**
     * Deltas whose magnitude is under this are stored as 0, so a few hundred milliseconds of
     * round-trip noise is not recorded as clock skew.
     */
    private const val MINIMUM_TIME_DELTA_THRESHOLD_MILLIS = 1000L // 最小时间差值阈值（1秒）


    // 同步状态
    @Volatile private var timeDeltaMillis: Long = 0L // 服务器时间与本地时间的差值（毫秒）
    
    /**
     * Once true, syncServerTimeIfNeeded returns at once and doSyncWithRetry stops looping;
     * resetSyncServerTime and resetSyncServerTimeBody are where it is cleared.
     */
    @Volatile private var synced: Boolean = false // 是否已完成同步
    @Volatile private var lastSyncTimeMillis: Long = 0L // 上次同步时间（用于限流）

    /** Whether a sync has stored the server's time difference. */
    fun isSynced(): Boolean = synced

    /** Local time minus the server's, in milliseconds. */
    fun getTimeDeltaMillis(): Long = timeDeltaMillis

    // 工作线程
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Claimed by compareAndSet in syncServerTimeIfNeeded so at most one retry loop runs at a time;
     * released in that method's finally block.
     */
    private val syncing = AtomicBoolean(false)
    private val retryCount = AtomicInteger(0) // 当前重试次数

    /**
     * 同步服务器时间（带重试机制和防重复调用）
     */
    fun syncServerTime() {
        scope.launch {
            syncServerTimeIfNeeded(false)
        }
    }

    /**
     * 重置同步状态并重新同步（用于强制刷新）
     */
    fun resetSyncServerTime() {
        // Cleared on the caller's thread before launching, so isSynced reads false right away and
        // the body below normally takes its unsynced branch.
        synced = false
        retryCount.set(0)
        scope.launch {
            resetSyncServerTimeBody(false)
        }
    }

    /**
     * 同步服务器时间（带重试机制和防重复调用）
     * @param force 是否强制同步（忽略限流和重复调用检查）
     */
    private suspend fun syncServerTimeIfNeeded(force: Boolean = false) {
        // 检查是否已同步（如果已同步且不是强制同步，直接返回）
        if (synced && !force) {
            Log.d(TAG, "已同步，跳过本次同步")
            return
        }

        // 防止并发同步（如果正在同步，直接返回）
        if (!syncing.compareAndSet(false, true)) {
            Log.d(TAG, "正在同步中，跳过本次请求")
            return
        }

        try {
            // 限流：距离上次同步时间太短时，不进行同步
            val currentTime = System.currentTimeMillis()
            // abs measures the gap in either direction, so a wall clock set backwards by less than
            // 4 seconds still counts as inside the cooldown.
            val timeSinceLastSync = abs(currentTime - lastSyncTimeMillis)
            if (!force && timeSinceLastSync < SYNC_COOLDOWN_MILLIS) {
                Log.d(TAG, "节流限制，距离上次同步仅 ${timeSinceLastSync}ms")
                return
            }

            // Stamped before the first attempt, so the cooldown counts from when a sync began, not
            // when it finished; a reset within 4 seconds of that start is skipped by the check
            // above.
            lastSyncTimeMillis = currentTime
            // 设置重置重试次数
            retryCount.set(0)

            // 执行同步（带重试机制）
            doSyncWithRetry()
        } finally {
            // 同步结束
            syncing.set(false)
        }
    }

    /**
     * 重置同步状态并重新同步（用于强制刷新）
     * @param force 是否强制同步（忽略限流和重复调用检查）
     */
    private suspend fun resetSyncServerTimeBody(force: Boolean = false) {
        // 避免并发多处调用：若当前正在同步，则直接返回
        if (syncing.get()) {
            Log.d(TAG, "正在同步中，跳过 resetSyncServerTime")
            return
        }
        // 强制同步时，忽略 synced 状态检查
        if (synced && !force) {
            Log.d(TAG, "已同步，跳过本次同步")
            return
        }

        // Because resetSyncServerTime clears synced first, this branch is the usual path, and the
        // cooldown then applies inside syncServerTimeIfNeeded.
        if (!synced) {
            Log.d(TAG, "未同步状态，执行同步")
            syncServerTimeIfNeeded(force)
            return
        }

        val currentTime = System.currentTimeMillis()
        val timeSinceLastSync = abs(currentTime - lastSyncTimeMillis)
        if (!force && timeSinceLastSync < SYNC_COOLDOWN_MILLIS) {
            Log.d(TAG, "节流限制，距离上次同步仅 ${timeSinceLastSync}ms")
            return
        }

        // 标记为未同步状态，然后执行同步
        synced = false
        syncServerTimeIfNeeded(force)
    }

    // ========== 时间差值存储相关方法 ==========
    
    private const val KEY_TIME_DELTA = "server_time_delta_millis"
    
    /**
     * 保存时间差值到SP
     */
    private fun saveTimeDelta(delta: Long) {
        try {
            val sp = SPUtils.getInstance("")
            // apply writes asynchronously, so this returns before the value reaches disk; a
            // failure here is only logged and leaves synced and timeDeltaMillis unchanged.
            sp.sp.edit().putLong(KEY_TIME_DELTA, delta).apply()
            Log.d(TAG, "时间差值已保存到SP: ${formatDuration(delta)} (${delta}ms)")
        } catch (e: Exception) {
            Log.e(TAG, "保存时间差值到SP失败: ${e.message}", e)
        }
    }

    /**
     * 格式化时间差值显示
     * 根据大小显示不同的单位：天、小时、分钟、秒、毫秒
     * 
     * @param millis 时间差值（毫秒）
     * @return 格式化后的字符串
     */
    fun formatDuration(millis: Long): String {
        // Example: 90061500 gives 90061 seconds, that is 1 day, 1 hour, 1 minute and 1 second,
        // formatted "1天 1小时1分1秒"; -500 gives "-500ms" and -1500 gives "-1秒", since sub-second
        // remainders are dropped.
        val absMillis = kotlin.math.abs(millis)
        val prefix = if (millis < 0) "-" else ""
        
        // 如果小于1秒，显示毫秒
        if (absMillis < 1000) {
            return "${prefix}${absMillis}ms"
        }
        
        val seconds = absMillis / 1000
        val days = seconds / 86400  // 一天 = 86400 秒
        val remainingSecondsAfterDays = seconds % 86400
        val hours = remainingSecondsAfterDays / 3600  // 一小时 = 3600 秒
        // Taking seconds modulo 3600 gives the same result as the remainder after removing hours,
        // because 86400 is a multiple of 3600.
        val remainingSecondsAfterHours = seconds % 3600
        val minutes = remainingSecondsAfterHours / 60  // 一分钟 = 60 秒
        val remainingSeconds = seconds % 60
        
        val builder = StringBuilder(prefix)
        
        // 添加天
        if (days > 0) {
            builder.append("${days}天 ")
        }
        
        // 添加小时
        if (hours > 0 || days > 0) {
            builder.append("${hours}小时")
        }
        
        // 添加分钟
        if (minutes > 0 || hours > 0 || days > 0) {
            builder.append("${minutes}分")
        }
        
        // 添加秒
        builder.append("${remainingSeconds}秒")
        
        return builder.toString()
    }

    /**
     * 执行同步并处理重试逻辑
     * 
     * 网络延迟补偿：
     *    - 收到响应时，服务器返回的时间戳约对应 requestEndTime - 往返延迟/2
     * 计算公式：
     *    - timeDeltaMillis = (requestEndTime - 往返延迟/2) - systemTimestamp
     *    - = requestEndTime - systemTimestamp - 往返延迟/2
     *    - = (requestEndTime - systemTimestamp) - 往返延迟/2
     */
    private suspend fun doSyncWithRetry() {
        // Each pass makes one attempt. The loop ends on success or once retryCount reaches 10,
        // giving at most 10 requests with pauses of 200, 700 and 1000 ms, then 5000 ms, between
        // them and none after the last.
        while (true) {
            if (retryCount.get() < MAX_RETRY_COUNT && !synced) {
                val retryNum = retryCount.get()
                val requestStartTime = System.currentTimeMillis()
                var error: Exception? = null
                try {
                    val response = fetchServerTime()
                    // 响应为空时不记录错误，直接进入重试
                    if (response != null) {
                        val requestEndTime = System.currentTimeMillis()
                        val requestDuration = requestEndTime - requestStartTime
                        // Assumes the server stamped its time halfway through the round trip.
                        // Example: sent at 10000 and received at 10400 local, server time 5000, so
                        // duration is 400, networkDelay 200 and delta 10400 - 5200 = 5200; a
                        // result of 800 would be stored as 0.
                        val networkDelay = requestDuration / 2
                        val serverProcessingTime = response.systemTimestamp
                        var delta = requestEndTime - (serverProcessingTime + networkDelay)
                        if (kotlin.math.abs(delta) < MINIMUM_TIME_DELTA_THRESHOLD_MILLIS.toDouble()) {
                            delta = 0L
                        }
                        timeDeltaMillis = delta
                        synced = true
                        saveTimeDelta(delta)
                        Log.d(TAG, "服务器时间同步成功:")
                        Log.d(TAG, "  - 请求耗时: ${requestDuration}ms requestStartTime: $requestStartTime requestEndTime: $requestEndTime")
                        Log.d(TAG, "  - 服务器时间 systemTimestamp: ${response.systemTimestamp}")
                        Log.d(TAG, "  - 时间差值: ${formatDuration(timeDeltaMillis)} (${timeDeltaMillis}ms)")
                        return
                    }
                } catch (e: Exception) {
                    error = e
                }
                if (error != null) {
                    Log.e(TAG, "同步服务器时间失败 (第 $retryNum 次): ${error.message}")
                }
                // Incremented after both null responses and thrown exceptions, so both count
                // against the limit.
                retryCount.incrementAndGet()
                if (retryCount.get() < MAX_RETRY_COUNT) {
                    val delayMs = when {
                        // retryNum is the count before incrementing, so the 200 ms pause follows
                        // the first failed attempt and 5000 ms follows the fourth and later ones.
                        retryNum == 0 -> RETRY_DELAY_1H_MILLIS
                        retryNum == 1 -> RETRY_DELAY_700MS_MILLIS
                        retryNum == 2 -> RETRY_DELAY_1S_MILLIS
                        else -> RETRY_DELAY_5S_MILLIS
                    }
                    Log.d(TAG, "第 ${retryCount.get()}/$MAX_RETRY_COUNT 次重试，等待 ${delayMs}ms")
                    delay(delayMs)
                }
            } else {
                // Also reached when synced is already true on entry; the failure is logged only
                // when it is not.
                if (!synced) {
                    Log.e(TAG, "同步服务器时间失败，已达到最大重试次数 $MAX_RETRY_COUNT")
                }
                return
            }
        }
    }
}
