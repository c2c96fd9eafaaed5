/*
 * Starts the Flutter side of the app as one startup task. After the utils and cornerstone tasks
 * have run, create sets the Flutter config with the plugin list, then sets up FlutterBoost on the
 * application with the route delegate and engine callback. The flags ask for create to run on the
 * main thread and for the main thread to wait for it. The task's result is only its name string.
 */
package com.jalrilin.android.startup

import android.app.Application
import android.content.Context
import com.garsavan.flutter.FlutterEngineCallback
import com.garsavan.flutter.FlutterRouteDelegate
import com.garsavan.flutter.ImsFlutter
import com.garsavan.plugin.ConfigPlugin
import com.garsavan.plugin.HKTUtilsPlugin
import com.garsavan.plugin.UserPlugin
import com.garsavan.plugin.appsflyer.AppsFlyerPlugin
import com.garsavan.plugin.encryption.EncryptionPlugin
import com.garsavan.plugin.file.FilePlugin
import com.garsavan.plugin.mediabrowser.HKMediaBrowserPlugin
import com.garsavan.plugin.overlay.OverlayPlugin
import com.garsavan.plugin.pay.PayPlugin
import com.garsavan.plugin.filepicker.FilePickerPlugin
import com.garsavan.plugin.phone.PhonePlugin
import com.garsavan.plugin.request.HttpNetWorkPlugin
import com.garsavan.plugin.photo.PhotoPlugin
import com.garsavan.plugin.router.RouterPlugin
import com.garsavan.plugin.setting.SettingPlugin
import com.garsavan.plugin.toast.ToastPlugin
import com.garsavan.plugin.trace.TracePlugin
import com.garsavan.plugin.ut.UTPlugin
import com.idlefish.flutterboost.FlutterBoost
import kotlinx.coroutines.CompletableDeferred

/**
 * Starts the Flutter engine through FlutterBoost, with the app's plugins and its route delegate.
 */
class FlutterStartUp : BaseStartUp() {
    /**
     * The startup framework runs these two tasks before this one.
     */
    override fun dependencies() = mutableListOf(UtilsStartUp::class.java, CornerstoneStartUp::class.java)

    override fun create(context: Context): Any {
        initFlutter(context)
        return "FlutterStartUp"
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    fun initFlutter(context: Context) {
        // Goes through applicationContext so that any Context works; the cast holds because an
        // app's application context is its Application.
        val application = context.applicationContext as Application
        ImsFlutter.config = ImsFlutter.InitConfigBuilder(application).config.apply {
            // Assigned before FlutterBoost.setup below, so the plugin list is in place when the
            // engine is set up; each plugin is a new instance.
            plugins = listOf(
                UserPlugin(), ConfigPlugin(), SettingPlugin(), HKTUtilsPlugin(), TracePlugin(), UTPlugin(), RouterPlugin(),
                EncryptionPlugin(), AppsFlyerPlugin(), FilePlugin(), FilePickerPlugin(), PhotoPlugin(), PhonePlugin(),
                HKMediaBrowserPlugin(), OverlayPlugin(), PayPlugin(), ToastPlugin(), HttpNetWorkPlugin()
            )
        }
        // The deferred is created here and handed to the callback without being completed here.
        FlutterBoost.instance().setup(application, FlutterRouteDelegate(), FlutterEngineCallback(CompletableDeferred()))
    }
}
