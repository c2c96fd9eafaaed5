/*
 * Sets up the DoloresBusiness networking layer at app startup. It registers JSON conversion,
 * signing and request interceptors, a login delegate, and a provider that builds the global HTTP
 * header map for each request. It also registers a factory that picks a response transformer from
 * the request label, an empty request-limit map, log enabling and a monitor delegate. The startup
 * framework calls create, which runs initTicketingDolores and returns a marker string. The XSRF
 * refresh handler is a shared top-level variable that is set only while it is still null, so
 * running this again keeps the first handler.
 */
package com.jalrilin.android.startup

import android.content.Context
import android.util.Log
import anet.channel.log.TLogAdapter
import anet.channel.util.ALog
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.convert.GsonConverter
import com.alibaba.pictures.dolores.config.IGlobalConfig
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.monitor.DoloresMonitor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.transfer.IDataTransformerFactory
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer
import com.alibaba.pictures.dolores.transfer.StandardDataTransformer
import com.garsavan.basic.APPClient
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.network.delegate.HKTMonitorDelegate
import com.garsavan.common.network.delegate.LoginDelegate
import com.garsavan.common.network.getXsrfTokenWithoutExpired
import com.garsavan.common.network.interceptor.DoloresGlobalInterceptor
import com.garsavan.common.network.interceptor.DoloresGlobalSignInterceptor
import com.garsavan.common.network.interceptor.XsrfTokenRefreshHandlerImpl
import com.garsavan.common.network.transfer.HttpDataTransformer
import com.garsavan.network.xsrfTokenRefreshHandler
import com.ut.device.UTDevice
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking

class DoloresStartUp : AndroidStartup<Any>() {


    fun initTicketingDolores(context: Context) {
        // init(context) runs before any of the setters below, so the business is initialized
        // before it is configured.
        DoloresBusiness.init(context)
        // JSON 解析
        DoloresBusiness.setJsonConverter(GsonConverter)
        // 全局签名拦截器
        DoloresBusiness.setGlobalSignRequestInterceptor(DoloresGlobalSignInterceptor())
        // 全局请求拦截器
        val globalInterceptor = DoloresGlobalInterceptor()
        
        // 设置全局 XSRF Token 刷新处理器
        if (xsrfTokenRefreshHandler == null) {
            // The null check keeps a handler that was registered elsewhere instead of replacing
            // it.
            xsrfTokenRefreshHandler = XsrfTokenRefreshHandlerImpl()
            Log.d("IMSRequest", "XSRF Token 刷新处理器已注册")
        }
        
        DoloresBusiness.setGlobalRequestInterceptor(globalInterceptor)
        // 登录
        DoloresBusiness.setLoginDelegate(LoginDelegate())
        // Dolores数据配置
        DoloresBusiness.setGlobalConfigProvider(object : IGlobalConfig {

            override fun getGlobalMapConfig(
                kernel: DoloresKernel<*>?,
                key: IGlobalConfig.Key,
                map: Map<*, *>?
            ): Map<*, *> {
                // Only GLOBAL_HTTP_HEADER_MAP produces entries; every other key gets an empty map,
                // and the incoming map argument is never read.
                return when (key) {
                    IGlobalConfig.Key.GLOBAL_HTTP_HEADER_MAP -> {
                        // Header添加全局参数
                        val contentType = when {
                            // Form encoding is used only when the kernel explicitly reports
                            // non-JSON parameters; a null kernel or null requestConfig makes the
                            // comparison false, so the header becomes application/json.
                            kernel?.requestConfig?.isReqParamsJsonFormat == false -> "application/x-www-form-urlencoded;charset=UTF-8"
                            else -> "application/json;charset=UTF-8"
                        }

                        // A missing session id is sent as an empty sid header rather than left
                        // out.
                        val sid = IMSAccount.loadUserInfo().sid ?: ""

                        // XSRF Token 需挂起获取，这里同步等待结果
                        runBlocking {
                            // The map is built inside runBlocking, so the calling thread is
                            // blocked until getXsrfTokenWithoutExpired returns, once per header
                            // request. A null token becomes an empty string, and a null app
                            // version falls back to "1.0.0".
                            mutableMapOf(
                                "site" to "app",
                                "X-xsrf-token" to (getXsrfTokenWithoutExpired(kernel?.apiName) ?: ""),
                                "tenant" to APPClient.JalriLin.tenant,
                                "sid" to sid,
                                "currency" to CurrencyUtil.getCurrencyCode(),
                                "language" to LanguageUtil.getCurrentLanguage().code,
                                "utdid" to UTDevice.getUtdid(Utils.getApp()),
                                "channel" to "vt@app@android_${AppUtils.getAppVersionName()}",
                                "Accept-Language" to "en-US,en;q=0.9",
                                "Accept-Encoding" to "*",
                                "content-type" to contentType,
                                "accept" to "application/json",
                                "x-app-ver" to (AppInfoProxy.instance.getAppVersion() ?: "1.0.0"),
                                "osType" to "ANDROID",
                                "x-app-plat" to "android",
                                "timeZoneId" to TimeZone.getDefault().id
                            )
                        }
                    }
                    else -> mapOf<String, String>()
                }
            }

            override fun getGlobalConfig(key: IGlobalConfig.Key, value: String?): String? {
                // No scalar configuration is supplied; every key yields null.
                return null
            }
        })
        DoloresBusiness.instance().setDataTransformerFactory(object :
            IDataTransformerFactory {
            override fun createDataTransformer(request: DoloresRequest<*>?): IRemoteDataTransformer<*> {
                // Only the exact label "HKTicketing" selects HttpDataTransformer; any other label,
                // a null label or a null request falls through to StandardDataTransformer.
                return when (request?.markRequestLabel()) {
                    "HKTicketing" -> HttpDataTransformer<Any?>()
                    else -> {
                        StandardDataTransformer<Any?>()
                    }
                }
            }

        })

        // The map is keyed by String with Long values and starts empty; nothing is added to it
        // here.
        DoloresBusiness.setGlobalLimitRequestApiMap(
            ConcurrentHashMap<String, Long>()
        )
        // 初始化日志
        DoloresBusiness.setLogEnable(AppInfoProxy.instance.isDebug())
        // 网络相关额外处理
        DoloresMonitor.setMonitorDelegate(HKTMonitorDelegate())

        //初始化Alog支持
        ALog.g(TLogAdapter())
        ALog.c = false
        ALog.b = ALog.a

    }

    override fun create(context: Context): Any {
        initTicketingDolores(context)
        // The returned string only marks completion and carries no configuration.
        return "DoloresStartUp"
    }

    override fun dependencies(): MutableList<Class<out AndroidStartup<*>>> {
        // These three startups are declared as dependencies of this one.
        return mutableListOf(
            SecurityGuardStartUp::class.java,
            NetworkStartUp::class.java,
            CornerstoneStartUp::class.java
        )
    }

    /**
     * Together with waitOnMainThread, both flags are false, so the framework is asked neither to
     * run create on the main thread nor to make the main thread wait for it.
     */
    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false
}
