/*
 * Builds the signing headers attached to outgoing requests and reacts to security challenges found
 * in responses, using a security SDK's unified component and its FC component.
 * initOpenSecurityGuard must run first, because it stores both components in this object's fields
 * and later calls read them from there. getSecurityFactorsImpl picks a header set in a fixed
 * order: a business-supplied INetworkStrategy, then the MaiSeat factors from the unified
 * component, then a plain timestamp-and-sign set; the last two end in signDataForStgm.
 * handleSecurityFCProcessOrNot asks the FC component whether a response needs processing and,
 * through a callback, retries the DoloresKernel request, throttles later requests, or fails the
 * request.
 */
package com.garsavan.common.security

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent
import com.alibaba.wireless.security.open.middletier.fc.FCAction
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.INetworkStrategy
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.config.HKTTimerSync
import com.garsavan.common.util.Md5Util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TimeZone


object SecurityGuardComUtils {

    private val TAG = "SecurityGuardComUtils"

    @Volatile
    private var gUnifiedSecurityComp: IUnifiedSecurityComponent? = null
    /**
     * Set during initUnifiedSecurity even when the unified init later throws. It is not volatile,
     * and handleSecurityFCProcessOrNot reads it directly.
     */
    private var ifcComponent: IFCComponent? = null

    /**
     * The KEY_ constants name entries in the argument maps sent to the security component and in
     * the header maps returned to callers.
     */
    private val KEY_AUTH_CODE = "authCode"

    private val KEY_FLAG = "flag"

    private val KEY_DATA = "data"

    private val KEY_ENV = "env"

    private val KEY_APPKEY = "appkey"

    private val KEY_EXTEND_PARAS = "extendParas"

    private val KEY_USE_WUA = "useWua"

    private val KEY_BIZID = "bizId"

    private val KEY_BX_VERSION = "x-bx-version"

    private val KEY_X_PV = "x-pv"

    private val KEY_X_TTID = "x-ttid"

    private val KEY_X_T = "x-t"

    private val KEY_TIMEZONE_ID = "timeZoneId"

    private val KEY_CURRENCYKEY = "currency"

    private val KEY_LANGUAGE = "language"

    private val KEY_OS_TYPE = "osType"

    private val KEY_T = "t"

    private val KEY_SIGN = "sign"

    private val KEY_X_APPKEY = "x-appkey"

    private val KEY_EPEIUS = "epeius"


    /**
     * Filled from the FC plugin version after setUp succeeds and sent as x-bx-version. It stays
     * unset if the FC component is missing or setup throws.
     */
    var bxVersion: String = ""

    // 获取公共的签名校验参数
    private fun getCommonSecurityFactors(
        apiName: String,
        preData: String,
        methodName: String
    ): HashMap<String, String> {
        // Returns exactly four entries: t in milliseconds, its sign, x-appkey and x-ttid. The app
        // info values are interpolated into strings, so a null becomes the text "null".
        return hashMapOf<String, String>().apply {
            val time = System.currentTimeMillis().toString()
            put(KEY_T, time)
            put(KEY_SIGN, signDataForStgm(preData, time))
            val appInfo = AppInfoProxy.instance
            put("x-appkey", "${appInfo.appName}")
            put(KEY_X_TTID, "${appInfo.ttid}")
        }
    }

    /**
     * 获取MaiSeat的签名校验参数
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun getMaiSeatSecurityFactors(
        apiName: String,
        preData: String,
        methodName: String,
        useWua: Boolean
    ): HashMap<String, String> {
        // Only the exact uppercase "GET" selects the path-only signing text. Any other method,
        // including "get", hashes the body.
        val isGet = "GET" == methodName
        // x-t is in seconds while t is in milliseconds, e.g. 1234567 ms gives x-t "1234".
        val timeStamp = (System.currentTimeMillis() / 1000).toString() //单位秒

        val appInfo = AppInfoProxy.instance
        val appToken = appInfo.ttid

        val data = signDataForMaiSeat(apiName, preData, appToken, timeStamp, isGet)
        // 0 for the ONLINE environment, 1 for every other mode.
        val env = if (appInfo.envMode == EnvMode.ONLINE) 0 else 1
        val appKey = "${appInfo.appName}"

        val extendParas = HashMap<String, String>()
        val result: HashMap<String, String>?
        return try {
            // If initUnifiedSecurity never succeeded, the method returns an empty map without
            // calling the component.
            result = if (null != gUnifiedSecurityComp) {
                val params: HashMap<String, Any> = HashMap()
                params[KEY_DATA] = data
                params[KEY_ENV] = env
                params[KEY_APPKEY] = appKey
                params[KEY_EXTEND_PARAS] = extendParas
                params[KEY_USE_WUA] = useWua
                params[KEY_BIZID] = 13
                params[KEY_FLAG] = 2
                gUnifiedSecurityComp!!.getSecurityFactors(params)

            } else {
                Log.d(TAG, "please init first")
                return hashMapOf()
            }
            if (result.isNullOrEmpty()) {
                Log.d(TAG, "get security factors failed with no output")
                return hashMapOf()
            } else {
                // Entries are added to the map returned by the component and overwrite any of the
                // same keys. t and sign use a fresh millisecond time taken after
                // getSecurityFactors returns, not timeStamp.
                result.apply {
                    put(KEY_BX_VERSION, bxVersion)
                    put(KEY_X_T, timeStamp)
                    put(KEY_X_PV, "6.3")
                    put("x-appkey", appKey)
                    put(KEY_X_TTID, appInfo.ttid)
                    val time2 = System.currentTimeMillis().toString()
                    put(KEY_T, time2)
                    put(KEY_SIGN, signDataForStgm(preData, time2))
                }
            }
        } catch (e: Exception) {
            // Failures inside the try are logged and turned into an empty map. The signing text is
            // built before the try, so its NoSuchAlgorithmException reaches the caller.
            e.printStackTrace()
            LogProxy.instance.error(TAG, Log.getStackTraceString(e))
            hashMapOf()
        }
    }

    // 获取盾的签名校验参数
    private fun getStgmSecurityFactors(
        apiName: String,
        preData: String,
        methodName: String
    ): HashMap<String, String> {
        // Minimal factor set: only t in milliseconds and its sign.
        val map = HashMap<String, String>()
        val time = System.currentTimeMillis().toString()
        map[KEY_T] = time
        map[KEY_SIGN] = signDataForStgm(preData, time)
        return map
    }

    // 获取Vts的签名校验参数，附带时区、币种、语言和系统类型
    private fun getVtsSecurityFactors(
        apiName: String,
        preData: String,
        methodName: String
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        val time = System.currentTimeMillis().toString()
        map[KEY_T] = time
        map[KEY_SIGN] = signDataForStgm(preData, time)
        // Adds the default time zone id, the current currency and language codes, and a fixed OS
        // type to the t and sign pair.
        map[KEY_TIMEZONE_ID] = TimeZone.getDefault().id
        map[KEY_CURRENCYKEY] = CurrencyUtil.getCurrencyCode()
        map[KEY_LANGUAGE] = LanguageUtil.getCurrentLanguage().code
        map[KEY_OS_TYPE] = "ANDROID"
        return map
    }

    /**
     * Synchronized so that concurrent callers cannot initialize twice. After a success, later
     * calls return at the null check.
     */
    @Synchronized
    private fun initUnifiedSecurity(context: Context) {
        Log.i(TAG, "initUnifiedSecurity")
        try {
            // The field is assigned only once init(args) has succeeded, so signing never uses a
            // component still initialising, and a failed init is tried again on the next call.
            if (null != gUnifiedSecurityComp) {
                return
            }
            val unifiedSecurityComp = SecurityGuardManager.getInstance(context)
                .getInterface(IUnifiedSecurityComponent::class.java)
            ifcComponent = SecurityGuardManager.getInstance(context).getInterface(IFCComponent::class.java);
            val args: HashMap<String, Any> = HashMap()
            args[KEY_AUTH_CODE] = ""
            args[KEY_FLAG] = 2

            unifiedSecurityComp!!.init(args)
            gUnifiedSecurityComp = unifiedSecurityComp

            // Without an FC component the method stops after the unified init. bxVersion then
            // stays unset, and handleSecurityFCProcessOrNot later returns false.
            if (ifcComponent == null) {
                return
            }
            val fcMap = HashMap<String, Any>()
            fcMap["key_login_module"] = true
            ifcComponent!!.setUp(context, fcMap)
            bxVersion = ifcComponent!!.fcPluginVersion

            Log.d(TAG, "initUnifiedSecurity success")
        } catch (e: SecException) {
            Log.d(TAG, "init middleTier failed with errorCode " + e.errorCode)
        } catch (e: Exception) {
            Log.d(TAG, "init middleTier failed with unknown exception")
            e.printStackTrace()
        }
    }

    /**
     * Call once before any signing. The SDK initializer runs before the components are fetched,
     * and a SecException from it skips initUnifiedSecurity entirely.
     */
    fun initOpenSecurityGuard(context: Context) {
        try {
            SecurityGuardManager.getInitializer().initialize(context)
            initUnifiedSecurity(context)
        } catch (e: SecException) {
            e.printStackTrace()
            System.out.println("error code is " + e.errorCode)
        }
    }

    /**
     * Null until initUnifiedSecurity has succeeded.
     */
    val globalUnifiedSecurityComp: IUnifiedSecurityComponent?
        get() = gUnifiedSecurityComp


    /**
     * 根据业务侧网络策略或应用类型获取签名校验参数
     */
    @Suppress("UNCHECKED_CAST")
    fun getSecurityFactorsImpl(
        apiName: String,
        preData: String,
        methodName: String,
        useWua: Boolean
    ): HashMap<String, String> {
        try {
            // The context for the strategy lookup comes from the current nav controller and may be
            // null.
            val navController = ImsNav.navController
            // 优先使用业务侧提供的网络策略
            val client: INetworkStrategy? =
                AppStrategyManager.findStrategy<INetworkStrategy?>(
                    navController?.context,
                    INetworkStrategy::class.java
                )
            if (client != null) {
                // The strategy's result is copied into a new HashMap, which becomes the map handed
                // to the caller.
                return HashMap<String, String>(client.getSecurityFactors(apiName, preData, methodName, useWua))
            }
            // Without a strategy, MaiSeat apps, partner apps and this one package name use the
            // unified-component factors. Every other app gets getCommonSecurityFactors.
            if (ImsNav.isMaiseatApp() || ImsNav.isPartnerApp() || TextUtils.equals(ImsNav.navController?.context?.packageName, "com.jalrilin.android")) {
                return getMaiSeatSecurityFactors(apiName, preData, methodName, useWua)
            }
            return getCommonSecurityFactors(apiName, preData, methodName)
        } catch (e: SecException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception from the three paths ends here with an empty map, including
        // NoSuchAlgorithmException raised outside the MaiSeat try block.
        return hashMapOf()
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun signDataForMaiSeat(
        apiName: String,
        data: String,
        xTtid: String,
        xT: String,
        isGet: Boolean
    ): String {
        // Only the URI path of apiName is used, so the query is dropped. With path /a/b, ttid t1
        // and xT 1000, a GET gives "/a/b&&app&t1&1000" and a POST gives "/a/b&<md5>&app&t1&1000".
        val uri = Uri.parse(apiName);
        if (isGet) {
            // GET method
            // 第一步，算path
            return "${uri?.path}&&app&${xTtid}&${xT}"
        }
        // 第一步，对data做md5
        val msg = data.toByteArray()
        // The body is hashed from its UTF-8 bytes. %02x turns each of the 16 digest bytes into two
        // lowercase hex digits, so the hash part is always 32 characters.
        val digest = MessageDigest.getInstance("MD5").digest(msg)
        val strMd5 = digest.joinToString("") { String.format("%02x", it) }
        // 第二步，拼接path、md5、ttid和时间戳
        return "${uri?.path}&${strMd5}&app&${xTtid}&${xT}"
    }

    private fun signDataForStgm(data: String, timestamp: String): String {
        LogUtils.log(Log.DEBUG, TAG, "signData data = $data")
        // The payload and timestamp are combined by SecurityStringUtil.sign and then hashed by
        // Md5Util. Every caller passes the same timestamp it stores under t.
        val newJsonString = SecurityStringUtil.sign(data, timestamp)
        LogUtils.log(Log.DEBUG, TAG, "signData newJsonString = $newJsonString")
        val encryptResult = Md5Util.md5(newJsonString)
        LogUtils.log(Log.DEBUG, TAG, "signData encryptResult = $encryptResult")
        return encryptResult!!
    }

    /**
     * Returns whether the FC component asked to process this response. With a null kernel, RETRY
     * and every failure path do nothing.
     */
    fun handleSecurityFCProcessOrNot(kernel: DoloresKernel<Any>?, limitReqAction: (Long) -> Unit, netWorkResponse: anetwork.channel.Response):Boolean{
        val res = netWorkResponse.statusCode
        val headers = HashMap<String, List<String>>()
        // Headers from the response's e() map are copied into a HashMap and passed with the KVL
        // header type. A null map leaves the HashMap empty.
        val responseHeaders = netWorkResponse.e()
        if (responseHeaders != null) {
            for ((key, value) in responseHeaders) {
                headers[key] = value
            }
        }
        // Only logged. The ifcComponent!! below then throws, and the generic catch turns that into
        // false.
        if (ifcComponent == null) {
            Log.i(TAG, "ifcComponent == null")
        }
        var needProcess: Boolean
        try {
            needProcess = ifcComponent!!.needFCProcessOrNot(
                res,
                headers,
                IFCComponent.ResponseHeaderType.KVL
            )
            if (needProcess) {
                val callback = object : IFCActionCallback {
                    override fun onPreAction(sessionId: Long, hasUI: Boolean) {
                        val msg =
                            "--->###onPreAction : sessionId = $sessionId hasui = $hasUI###"
                        Log.i(TAG, "onPreAction -- msg = $msg")
                    }

                    override fun onAction(
                        sessionId: Long,
                        mainAction: FCAction.FCMainAction?,
                        subAction: Long,
                        actionInfo: HashMap<*, *>?
                    ) {
                        Log.i(TAG,"onAction: mainAction = $mainAction")
                        when (mainAction) {
                             // RETRY re-issues the kernel's request through asyncRequest(false,
                             // true).
                             FCAction.FCMainAction.RETRY -> {
                                 if(kernel != null) {
                                     kernel.asyncRequest(false, true)
                                 }
                             }

                             // CANCEL, TIMEOUT, any unlisted action, and FAIL with a non-FL
                             // sub-action all report failure with the default code -1001.
                             FCAction.FCMainAction.CANCEL -> {
                                 failSecurityFCProcessOrNot(kernel)
                             }
                             FCAction.FCMainAction.FAIL -> {
                                 // FL reads bx-sleep and, when it is a Long, passes the
                                 // time-synced now plus that value to limitReqAction. For example,
                                 // now 10000, deltaTime 200 and bx-sleep 3000 give 12800. A
                                 // missing or non-Long value does nothing, and the kernel is
                                 // neither retried nor failed.
                                 if (subAction == FCAction.FCSubAction.FL.value) {
                                     try {
                                         // 按服务端下发的等待时长限制后续请求
                                         val expectLoginTime: Long? =
                                             actionInfo?.get("bx-sleep") as? Long
                                         if (expectLoginTime != null) {
                                             val hktDeltaTime = System.currentTimeMillis() - HKTTimerSync.deltaTime
                                             limitReqAction(hktDeltaTime + expectLoginTime)
                                         }
                                     } catch (e: Exception) {

                                     }
                                 } else {
                                     failSecurityFCProcessOrNot(kernel)
                                 }
                             }
                             FCAction.FCMainAction.TIMEOUT -> {
                                 failSecurityFCProcessOrNot(kernel)
                             }
                             else -> {
                                 failSecurityFCProcessOrNot(kernel)
                             }
                        }
                        val msg =
                            "--->###sessionId = $sessionId, MainAction = $mainAction, subAction = $subAction, extraInfo = $actionInfo###"
                        LogUtils.i(
                            TAG,
                            "onAction -- msg = $msg"
                        )
                    }
                }
                LogUtils.i(TAG, "processFCContent... resCode = $res")
                // Hands the same status and headers to the FC component, which reports its
                // decisions through the callback.
                ifcComponent!!.processFCContent(
                    res, headers, callback, IFCComponent.ResponseHeaderType.KVL
                )
            } else {
                Log.i(TAG,"ifcComponent!!.needFCProcessOrNot 走到else了")
            }
        } catch (ex: SecException) {
            // An exception from either FC call returns false, even if needFCProcessOrNot had
            // already returned true.
            needProcess = false
            Log.i(TAG, "err code = " + ex.errorCode)
        } catch (ex: Exception) {
            needProcess = false
            Log.i(TAG, "err code = " + ex.message)
        }
        return needProcess
    }

    /**
     * fc处理失败，通知请求失败
     */
    private fun failSecurityFCProcessOrNot(kernel: DoloresKernel<Any>?, errorCode:Int = -1001) {
        // Does nothing without a kernel or its asyncResult. Otherwise onFail receives a new
        // response carrying only the given business return code.
        if (kernel != null) {
            val result = kernel.asyncResult
            if (result != null) {
                val response = DoloresResponse<Any>()
                response.setBizReturnCode(errorCode)
                result.onFail(response)
            }
        }
    }

}
