/*
 * Enables the crash reporter on a background thread once CornerstoneStartUp has run, and the main
 * thread does not wait for it. initCrashReporter takes the app name, channel and TTID from
 * AppInfoProxy and switches off UTMiniCrashHandler. It then builds a ReporterConfigure and hands
 * everything to MotuCrashReporter.enable.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.alibaba.motu.crashreporter.MotuCrashReporter
import com.alibaba.motu.crashreporter.ReporterConfigure
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.garsavan.basic.startup.AndroidStartup
import com.ut.mini.crashhandler.UTMiniCrashHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 崩溃上报初始化
 */
class CrashStartUp : AndroidStartup<Any?>(), CoroutineScope {

    override fun callCreateOnMainThread(): Boolean = false

    /**
     * The scope uses the IO dispatcher plus a SupervisorJob, so one failing child coroutine does
     * not cancel the scope or its siblings.
     */
    private val ioScopeContext = Dispatchers.IO + SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = ioScopeContext

    override fun create(context: Context): Any {
        initCrashReporter(context)
        return "CrashStartUp"
    }

    override fun waitOnMainThread(): Boolean = false

    /** The reporter is given the app's name, channel and TTID, which CornerstoneStartUp sets up. */
    override fun dependencies(): List<Class<out AndroidStartup<*>>> = listOf(CornerstoneStartUp::class.java)

    fun initCrashReporter(context: Context) {
        val appInfo = AppInfoProxy.instance
        val appName = appInfo.appName

        // aid 需加上 @android 后缀
        val aid = "${appName}@android"
        val channel = appInfo.channelId
        val ttid = appInfo.getTTID()
        val appVersion = ""

        UTMiniCrashHandler.getInstance().turnOff()

        val config = ReporterConfigure().apply {
            setEnableDebug(true)
            // 允许 DUMP event log
            setEnableDumpEventsLog(true)
            // 允许 DUMP 底层广播收发日志
            setEnableDumpRadioLog(true)
            setEnableCatchANRException(true)
            // 只对主线程做采样分析，不对其它线程作分析
            setEnableANRMainThreadOnly(true)
            // 允许DUMP ALL线程信息
            setEnableDumpAllThread(true)
            setEnableDumpSysLog(true)
            // Duplicate reports are not merged and main-looper sampling is off, while ANR capture
            // stays limited to the main thread.
            enableDeduplication = false
            isCloseMainLooperSampling = true
            adashxServerHost = "h-adashx.ut.lazada.com"
        }

        // Argument order matters: aid first, then app name, channel, TTID, version and the config
        // built above.
        MotuCrashReporter.getInstance().enable(
            context, aid, appName, channel, ttid, appVersion, config
        )
    }
}
