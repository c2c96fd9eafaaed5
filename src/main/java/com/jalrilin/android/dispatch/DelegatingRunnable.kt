/*
 * A single Runnable that routes to one of several static helpers, chosen by selector, and casts
 * first and second to the types that branch needs. The caller must pair each selector with
 * matching argument types, or the casts throw when run is called. The branches cover request
 * inspection, reporting through a cache of parsed parameters, warning events, a cross-process
 * log-control broadcast, text handling, a file chooser, Flutter view callbacks and async result
 * delivery. No state is shared between branches except the reporter cache.
 */
package com.jalrilin.android.dispatch

import android.content.Intent
import android.media.ImageReader
import android.util.Log
import android.util.LruCache
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.pictures.dolores.business.AsyncResult
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.garsavan.common.h5windvane.jsinterface.HKTRequestInspectorJavaScriptInterface
import com.garsavan.datas.reporter.HKTReporter
import com.garsavan.datas.reporter.param.ParamParser
import com.garsavan.datas.reporter.param.Parameter
import com.garsavan.uikit.architecture.mvi.AbstractMviViewModel
import com.garsavan.uikit.architecture.mvi.SingleEvent
import com.taobao.tao.log.LogLevel
import com.taobao.tao.log.TLogController
import com.taobao.tao.log.TLogNative
import com.taobao.tao.log.TLogUtils
import com.taobao.tao.log.utils.TLogMultiProcessReceiver
import com.galvemex.android.h5container.ui.GalveMexH5Activity
import com.galvemex.android.h5container.webview.FileChooserLauncher
import io.flutter.embedding.android.FlutterImageView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.renderer.FlutterRenderer
import java.lang.reflect.Method

class DelegatingRunnable(
    val first: Any?,
    val second: Any?,
    val selector: Int
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> HKTRequestInspectorJavaScriptInterface.inspectRequest(first as String?, second as HKTRequestInspectorJavaScriptInterface?)
            1 -> {
                val method = first as Method?
                val args = second as Array<Any?>?
                val cache = HKTReporter.cache.value as LruCache<String, Parameter>
                // The key combines the method's hash and the hash of the argument list's text; a
                // null method and null args give "0_0", because a null string's hashCode is 0.
                val key = "${method?.hashCode() ?: 0}_${args?.contentToString().hashCode()}"
                
                // A hit skips parsing; a miss parses and stores the result while holding the
                // cache's own lock.
                val parameter = cache[key] ?: synchronized(cache) {
                    val param = ParamParser.parse(method, args)
                    cache.put(key, param)
                    param
                }
                HKTReporter.report2(parameter)
            }
            7 -> {
                (first as AbstractMviViewModel).emitSingleEvent(second as SingleEvent.WarningToast?)
            }
            8 -> {
                val intent = second as Intent?
                try {
                    // A null intent throws here, and the outer catch only prints the exception.
                    Log.d("TLogProcessReceiver", "Receive action: ${intent!!.action}")
                    val curPid = android.os.Process.myPid()
                    // When the extra is missing, the default of -1 never equals a real pid, so the
                    // broadcast is handled as coming from another process.
                    val pid = intent.getIntExtra("tlog_pid", -1)
                    // Broadcasts sent by this same process are only logged and not acted on.
                    if (curPid == pid) {
                        Log.d("TLogProcessReceiver", "The sender is current process!")
                    } else {
                        // A null action throws here, and the outer catch prints the exception.
                        val action = intent.action!!
                        // the empty-string branches match only when both the hash and the value agree
                        when {
                            action.hashCode() == -836891243 && action == "" -> {
                                Log.e("TLogProcessReceiver", "TLog MultiProcess changeLogLevel")
                                try {
                                    // A missing extra yields null, which is then passed on
                                    // unchanged.
                                    val logLevel = intent.getSerializableExtra("tlog_log_level") as LogLevel?
                                    TLogController.d().f(logLevel)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            action == "com.taobao.tao.log.change.modulelevel" -> {
                                Log.e("TLogProcessReceiver", "TLog MultiProcess changeModuleLevel")
                                try {
                                    val moduleString = intent.getStringExtra("tlog_module_level")
                                    // The literal "off" takes its own path, and any other value,
                                    // including null, is handed to the parser.
                                    if ("off" == moduleString) {
                                        TLogController.d().b()
                                    } else {
                                        val moduleLevelMap = TLogUtils.c(moduleString)
                                        // A parsed map is applied only when it is non-null and has
                                        // at least one entry.
                                        if (moduleLevelMap != null && moduleLevelMap.size > 0) {
                                            TLogController.d()
                                            TLogController.a(moduleLevelMap)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            action.hashCode() == -730623461 && action == "" -> {
                                try {
                                    Log.e("TLogProcessReceiver", "TLog MultiProcess flushLog")
                                    TLogNative.a(false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                // In this branch first is the text and second is the activity, matching the order
                // set by the secondary constructor.
                GalveMexH5Activity.handleText(second as GalveMexH5Activity?, first as String?)
            }
            10 -> {
                FileChooserLauncher.launchFileChooser(
                    first as WebChromeClient.FileChooserParams?,
                    second as WebView?
                )
            }
            13 -> {
                FlutterImageView.b(first as FlutterImageView?, second as ImageReader?)
            }
            14 -> {
                FlutterView.e(first as FlutterView?, second as FlutterRenderer?)
            }
            else -> {
                // Every selector not listed above, such as 2 to 6, 11, 12 or anything above 14,
                // ends up here.
                AsyncResult.notifyResult(first as AsyncResult<*>?, second as DoloresRequest<*>?)
            }
        }
    }

    /**
     * It takes the activity first but stores the text in first and the activity in second, fixing
     * selector 9.
     */
    constructor(activity: GalveMexH5Activity?, text: String?) : this(text, activity, 9)
}
