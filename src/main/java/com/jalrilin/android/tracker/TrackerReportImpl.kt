/*
 * Starts UTAnalytics for the app and sends click and exposure hits through its default tracker.
 * init registers the Application along with callbacks that supply the version, channel, request
 * authentication and logging settings. Click and exposure both tag their hit with an spm-cnt of
 * the form spmA.pageName. spmA comes from the first ITrackerBizInterface found by ServiceLoader,
 * or defaults to "veriapp". Both drop null-valued arguments before sending.
 */
package com.jalrilin.android.tracker

import android.app.Application
import android.util.Log
import android.view.View
import com.google.auto.service.AutoService
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.tracker.ITrackerReport
import com.garsavan.tracker.contract.ITrackerBizInterface
import com.ut.mini.IUTApplication
import com.ut.mini.UTAnalytics
import com.ut.mini.UTHitBuilders
import com.ut.mini.core.sign.IUTRequestAuthentication
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication
import com.ut.mini.crashhandler.IUTCrashCaughtListner
import com.ut.mini.internal.UTOriginalCustomHitBuilder
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.common.build.BuildTypeService
import com.jalrilin.android.build.BuildType
import java.util.ServiceLoader

/**
 * 埋点实现
 */
@AutoService(ITrackerReport::class)
class TrackerReportImpl : ITrackerReport {
    override fun init(application: Application) {
        UTAnalytics.getInstance().setAppApplicationInstance(application, object : IUTApplication {
            // The reported version is the app's version name from AppUtils.
            override fun getUTAppVersion(): String {
                return AppUtils.getAppVersionName()
            }

            override fun getUTChannel(): String {
                return "default"
            }

            override fun getUTRequestAuthInstance(): IUTRequestAuthentication {
                return UTSecuritySDKRequestAuthentication("YOUR_UT_APP_KEY")
            }

            // Logging is on for every non-release build. When ServiceLoader finds no
            // BuildTypeService, the local BuildType decides.
            override fun isUTLogEnable(): Boolean {
                val buildTypeService =
                    ServiceLoader.load(BuildTypeService::class.java)?.firstService() ?: BuildType()
                return !buildTypeService.isRelease()
            }

            // No crash listener is supplied, and the callback below reports the crash handler as
            // not disabled.
            override fun getUTCrashCraughtListener(): IUTCrashCaughtListner? {
                return null
            }

            override fun isAliyunOsSystem(): Boolean {
                return false
            }

            override fun isUTCrashHandlerDisable(): Boolean {
                return false
            }

        })
    }
    
    override fun bind(
        view: View,
        args: Map<String, Any?>?,
        trackerType: String
    ) {
    }

    override fun click(
        pageName: String,
        arg1: String,
        args: Map<String, Any?>?
    ) {

        val builder: UTHitBuilders.UTHitBuilder = UTHitBuilders.UTControlHitBuilder(pageName, arg1)
        val stringArgs = args?.toMutableMap() ?: mutableMapOf()
        // The service is looked up again on each click.
        val bizService = ServiceLoader.load(ITrackerBizInterface::class.java)?.firstService()
        val spmA = bizService?.spmA ?: "veriapp"
        val spmCnt = "$spmA.$pageName"
        // This is set after args are copied, so a caller-supplied spm-cnt is overwritten. For
        // example, pageName "home" with no biz service gives "veriapp.home".
        stringArgs["spm-cnt"] = spmCnt
        val stringMap = stringArgs.mapNotNull { (key, value) ->
            if (value != null) key to value.toString() else null
        }.toMap()
        builder.setProperties(stringMap)
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-点击] pageName: $pageName, arg1: $arg1, stringArgs: $stringMap"
        )

        // 更新spm-url 跳转路径参数
        if (stringMap != null) {
            val nextPageProperties = mutableMapOf<String, String?>()
            // The hit's own "spm" argument becomes spm-url for the next page, or null when args
            // has no non-null spm. It is set before the click hit is sent.
            nextPageProperties["spm-url"] = stringMap["spm"]
            Log.d(
                "📊UTTrackerReport",
                "📊 [埋点-点击] updateNextPageSpmUrl  spm-url: ${nextPageProperties["spm-url"]}"
            )
            UTAnalytics.getInstance().defaultTracker.updateNextPageProperties(nextPageProperties)
        }

        UTAnalytics.getInstance().defaultTracker.send(builder.build())
    }

    override fun exposure(
        pageName: String,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        args: Map<String, Any?>?
    ) {
        val stringArgs = args?.toMutableMap() ?: mutableMapOf()
        val bizService = ServiceLoader.load(ITrackerBizInterface::class.java)?.firstService()
        val spmA = bizService?.spmA ?: "veriapp"
        val spmCnt = "$spmA.$pageName"
        stringArgs["spm-cnt"] = spmCnt
        val stringMap = stringArgs.mapNotNull { (key, value) ->
            if (value != null) key to value.toString() else null
        }.toMap()
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-曝光] pageName: $pageName, arg1: $arg1, arg2: $arg2, arg3: $arg3, stringArgs: $stringMap"
        )
        // Exposure uses the custom hit builder with event id 2201, while click uses a control hit.
        val builder: UTHitBuilders.UTHitBuilder = UTOriginalCustomHitBuilder(
            pageName,
            2201,
            arg1,
            arg2,
            arg3,
            stringMap
        )
        UTAnalytics.getInstance().defaultTracker.send(builder.build())
    }
}
