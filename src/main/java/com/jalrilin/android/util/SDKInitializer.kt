/*
 * Runs the app's startup in two phases of SDK setup on the calling thread. initPhase1 prepares
 * base utilities, the H5 container and crash reporting, and installs the loading view provider.
 * initPhase2_Network sets up security, networking, routing, images, video, rich text, payment,
 * attribution and debug tools. Phase 2 also launches a coroutine in this object's own scope on the
 * IO dispatcher for the CSR token and server-time sync, so that work can still be running after
 * phase 2 returns.
 */
package com.jalrilin.android.util

import android.content.Context
import android.util.Log

import com.alibaba.pictures.videobase.provider.VideoPlayerProvider
import com.garsavan.common.security.SecurityGuardComUtils
import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import com.jalrilin.android.startup.AppsFlyerStartUp
import com.jalrilin.android.startup.CornerstoneStartUp
import com.jalrilin.android.startup.CrashStartUp
import com.jalrilin.android.startup.CsrTokenStartUp
import com.jalrilin.android.startup.DebugStartUp
import com.jalrilin.android.startup.DoloresStartUp
import com.jalrilin.android.startup.FlutterStartUp
import com.jalrilin.android.startup.H5ContainerStartUp
import com.jalrilin.android.startup.MoimageStartUp
import com.jalrilin.android.startup.NetworkStartUp
import com.jalrilin.android.startup.PayStartUp
import com.jalrilin.android.startup.ProviderStartUp
import com.jalrilin.android.startup.ReporterStartUp
import com.jalrilin.android.startup.RichTextInitConfig
import com.jalrilin.android.startup.RichTextInitStartUp
import com.jalrilin.android.startup.RouterStartUp
import com.jalrilin.android.startup.SecurityGuardStartUp
import com.jalrilin.android.startup.ServerTimeStartUp
import com.jalrilin.android.startup.UtilsStartUp
import com.jalrilin.android.startup.VideoPlayerFactory
import com.jalrilin.android.startup.VideoPlayerStartUp
import com.jalrilin.android.ui.widget.VtLoadingViewProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object SDKInitializer :CoroutineScope{
    @Volatile
    var initCallback: (() -> Unit)? = null
    @Volatile
    private var initStage = 0

    /**
     * A getter, so it reads scopeContext on access and is unaffected by that property being
     * declared below it.
     */
    override val coroutineContext:CoroutineContext get() = scopeContext
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope or other children;
     * Dispatchers.Main is only the default, and launches here override it with IO.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    fun initPhase1(context: Context) {
        Log.d("SDKInitializer", "第一阶段：基础框架初始化开始")

        UtilsStartUp().initUtils(context)
        CornerstoneStartUp().initCornerstone(context)
        ProviderStartUp()
        // This sets a global default, so later loading dialogs that rely on the default provider
        // use the Vt layout and animation.
        HKTLoadingDialog.defaultProvider = VtLoadingViewProvider()
        H5ContainerStartUp().initH5Container(context)
        CrashStartUp().initCrashReporter(context)

        Log.d("SDKInitializer", "第一阶段：基础框架初始化完成")
    }

    fun initPhase2_Network(context: Context) {
        Log.d("SDKInitializer", "第二阶段：网络相关初始化开始")

        SecurityGuardStartUp()
        SecurityGuardComUtils.initOpenSecurityGuard(context)
        NetworkStartUp().initNetworkSdk(context)
        DoloresStartUp().initTicketingDolores(context)

        // 在 IO 线程初始化 CSR Token 并同步服务器时间
        launch(Dispatchers.IO) {
            // Inside the coroutine the token step finishes before the time sync starts, but the
            // caller does not wait for either.
            CsrTokenStartUp().initCsrToken(context)
            // 同步服务器时间
            ServerTimeStartUp()
            // This runs only after initCsrToken has returned, on the IO dispatcher.
            com.garsavan.common.manager.ServerTimeManager.syncServerTime()
        }

        // This and the steps after it run straight after the launch, so they may run before the
        // token and server time are ready.
        FlutterStartUp().initFlutter(context)
        RouterStartUp().initRouter(context)
        MoimageStartUp().initMoImage(context)
        VideoPlayerStartUp()
        val videoPlayerProvider: VideoPlayerProvider = VideoPlayerProvider.instance
        // The factory is set on the shared VideoPlayerProvider instance, so players later obtained
        // through that provider use VideoPlayerFactory.
        videoPlayerProvider.factory = VideoPlayerFactory()

        RichTextInitStartUp()
        RichTextInitConfig()

        ReporterStartUp()
        PayStartUp().initPay(context)
        AppsFlyerStartUp().initAppsFlyer(context)
        
        // 初始化调试模块
        DebugStartUp().initDebug(context)
        
        Log.d("SDKInitializer", "第二阶段：网络相关初始化完成")
    }

}
