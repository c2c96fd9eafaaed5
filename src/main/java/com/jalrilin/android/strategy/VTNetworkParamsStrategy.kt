/*
 * Builds the common request headers holding the package name, the Google advertising id and the
 * AppsFlyer UID, and is registered through AutoService as an INetworkParamsStrategy. Each id goes
 * through the same three-step lookup: first a volatile in-memory field, then an entry persisted
 * with SPUtils, then the live source. A non-empty result from the live source is written back to
 * both caches. Nothing is cached on failure, so a later call asks the live source again. The
 * caches live in the companion object and are shared by all instances, and they are read and
 * written without locking, so concurrent misses may each fetch and store.
 */
package com.jalrilin.android.strategy

import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.auto.service.AutoService
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.manager.AppsFlyerManager
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.common.network.strategy.INetworkParamsStrategy
import java.io.IOException

/**
 * 网络参数策略
 * 自动收集并添加AppsFlyer ID和GAID到请求头
 * 
 * 优化点：
 * - 使用 volatile 保证线程可见性
 * - 支持 gaid 持久化缓存
 */
@AutoService(INetworkParamsStrategy::class)
class VTNetworkParamsStrategy : INetworkParamsStrategy {

    companion object {
        // Header 键名常量
        private const val AF_APP_ID = "af_app_id"
        private const val AF_ADVERTISING_ID = "af_advertising_id"
        private const val AF_APPSFLYER_ID = "af_appsflyer_id"

        // 缓存使用 volatile 保证线程可见性
        @Volatile
        private var gaidCache: String? = null

        // AppsFlyer UID 缓存
        @Volatile
        private var appsFlyerUidCache: String? = null

        // 持久化缓存 key
        private const val KEY_GAID_CACHE = "vt_gaid_cache"
        private const val KEY_APPSFLYER_UID_CACHE = "vt_appsflyer_uid_cache"

        /**
         * Returns the advertising id, or null when the persisted entry is missing and the live
         * lookup fails or gives no id. It can be called on its own, not only from
         * getNetworkHeaders.
         */
        fun getAdvertisingId(application: CoreApplication): String? {
            // 缓存检查（volatile 保证可见性）
            gaidCache?.let { if (it.isNotEmpty()) return it }
            // 2. 查持久化缓存
            val spUtils = SPUtils.getInstance("")
            spUtils.getString(KEY_GAID_CACHE, "")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Copies the persisted id into memory so later calls stop at the first check.
                    gaidCache = it
                    return it
                }
            // 3. 获取 GAID
            return try {
                // The live lookup runs only when both caches miss. An empty id or the all-zero id
                // is still returned to the caller but is not cached, so the next call asks again.
                AdvertisingIdClient.getAdvertisingIdInfo(application).id?.also { gaid ->
                    if (gaid.isNotEmpty() && gaid != "00000000-0000-0000-0000-000000000000") {
                        gaidCache = gaid
                        spUtils.put(KEY_GAID_CACHE, gaid, false)
                    }
                }
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Play Services failures and any other exception all end in null; only the log
                // level differs.
                Log.d("VTNetworkParamsStrategy", "Google Play Services not available", e)
                null
            } catch (e: GooglePlayServicesRepairableException) {
                Log.d("VTNetworkParamsStrategy", "Google Play Services repairable exception", e)
                null
            } catch (e: IOException) {
                Log.e("VTNetworkParamsStrategy", "IOException while getting advertising ID", e)
                null
            } catch (e: Exception) {
                Log.e("VTNetworkParamsStrategy", "Unexpected error while getting advertising ID", e)
                null
            }
        }
    }

    /**
     * 获取网络通用头
     *
     * 返回包含以下key的Map:
     * - af_app_id: 应用包名
     * - af_advertising_id: Google Advertising ID
     * - af_appsflyer_id: AppsFlyer的UID
     *
     * @return 包含网络头参数的Map，如果无数据则返回null
     */
    override fun getNetworkHeaders(): Map<String, String>? {
        // A key is added only for a non-empty value, so the map can hold any subset of the three
        // headers.
        val headers = mutableMapOf<String, String>()

        try {
            val application = CoreApplication.getInstance()

            val appId = application.packageName
            if (appId.isNotEmpty()) {
                headers[AF_APP_ID] = appId
            }

            // 1. 获取 GAID（使用线程安全缓存）
            getAdvertisingId(application)?.let { gaid ->
                if (gaid.isNotEmpty()) {
                    headers[AF_ADVERTISING_ID] = gaid
                }
            }

            // 2. 获取 AppsFlyer UID（使用 AppsFlyerManager 统一管理）
            // 先尝试从缓存读取，然后从 AppsFlyerManager 获取
            val appsFlyerUid = appsFlyerUidCache?.takeIf { it.isNotEmpty() } ?: run {
                // 如果没有内存缓存，先查持久化缓存，再尝试从 AppsFlyerManager 获取
                SPUtils.getInstance("").getString(KEY_APPSFLYER_UID_CACHE, "")
                    ?.takeIf { it.isNotEmpty() }?.also {
                        appsFlyerUidCache = it
                    } ?: run {
                    try {
                        // A missing service and an empty UID both give null. The header is then
                        // left out and the caches stay empty, so a later call tries again.
                        AppsFlyerManager.getService()?.getAppsFlyerUID()?.takeIf { it.isNotEmpty() }?.also { uid ->
                            appsFlyerUidCache = uid
                            SPUtils.getInstance("").put(KEY_APPSFLYER_UID_CACHE, uid, false)
                        }
                    } catch (e: Exception) {
                        Log.e("VTNetworkParamsStrategy", "Failed to get AppsFlyer UID", e)
                        null
                    }
                }
            }

            appsFlyerUid?.let { uid ->
                if (uid.isNotEmpty()) {
                    headers[AF_APPSFLYER_ID] = uid
                }
            }

        } catch (e: Exception) {
            // An exception partway through keeps the headers gathered before it. For example, if
            // reading the persisted AppsFlyer entry throws, the package name and advertising id
            // already added are still returned.
            Log.e("VTNetworkParamsStrategy", "Failed to get network headers", e)
        }

        // An empty map is turned into null, so callers never receive an empty header set.
        return headers.takeIf { it.isNotEmpty() }
    }
}
