/*
 * Lets Flutter cover the screen with a native colored View that consumes touches, and remove it
 * again. showOverlay parses a color, removes any previous overlay, sets the FlutterView's bottom
 * view padding to zero through reflection, and adds a screen-sized View to the Activity's
 * DecorView. hideOverlay and detaching from the Activity both go through removeOverlay, which
 * takes the view away and restores the saved padding. overlayView, flutterView and
 * originalBottomPadding carry this state between calls; a non-null originalBottomPadding marks
 * that a padding restore is still owed.
 */
package com.garsavan.plugin.overlay

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalrilin.android.dispatch.ViewClickRouter
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * OverlayPlugin: 提供全屏的 Android 原生 overlay，拦截所有用户输入
 * Overlay 使用传入的颜色作为背景，覆盖全屏
 */
class OverlayPlugin : BaseFlutterPlugin() {

    companion object {
        
        /**
         * 递归查找 FlutterView
         */
        fun findFlutterView(view: View?): FlutterView? {
            if (view == null) return null
            
            if (view is FlutterView) {
                return view
            }
            
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val result = findFlutterView(child)
                    if (result != null) return result
                }
            }
            
            return null
        }
    }

    var overlayView: View? = null
    /**
     * Written only while null, so a second zeroing does not overwrite the real value with the 0
     * already set.
     */
    var originalBottomPadding: Int? = null
    var flutterView: FlutterView? = null

    override fun getChannelName(): String {
        return "${BaseFlutterPlugin.getChannelPath()}.plugin/Overlay"
    }

    /**
     * 调整 FlutterView 的 bottom padding
     * @param activity 当前 Activity
     * @param zeroPadding 是否设置为 0（true 设置为 0，false 恢复原值）
     */
    fun adjustFlutterViewPadding(activity: Activity, zeroPadding: Boolean) {
        // Any reflection failure, such as a missing field or method, is caught below and only
        // logged.
        try {
            flutterView = findFlutterView(activity.window.decorView)
            if (flutterView == null) {
                LogUtils.i("OverlayPlugin", "FlutterView not found, cannot adjust padding")
                return
            }

            // 通过反射获取 viewportMetrics 字段
            val viewportMetricsField = flutterView!!::class.java.getDeclaredField("viewportMetrics")
            viewportMetricsField.isAccessible = true
            // The safe cast yields null for any other type, in which case neither the padding nor
            // the renderer is touched.
            val viewportMetrics = viewportMetricsField.get(flutterView) as? FlutterRenderer.ViewportMetrics
            
            if (viewportMetrics != null) {
                if (zeroPadding) {
                    // 保存原始的 bottom padding
                    if (originalBottomPadding == null) {
                        // E.g. an original value of 48 is stored here, set to 0 below, and written
                        // back as 48 on restore.
                        originalBottomPadding = viewportMetrics.viewPaddingBottom
                    }
                    // 设置为 0
                    viewportMetrics.viewPaddingBottom = 0
                    LogUtils.d("OverlayPlugin", "FlutterView bottom padding set to 0 (original: $originalBottomPadding)")
                } else {
                    // 恢复原始的 bottom padding
                    originalBottomPadding?.let {
                        viewportMetrics.viewPaddingBottom = it
                        LogUtils.d("OverlayPlugin", "FlutterView bottom padding restored to $it")
                    }
                }
                // 将修改后的 metrics 交给渲染器，否则修改不生效
                flutterView!!::class.java.getDeclaredMethod("sendViewportMetricsToFlutter").apply { isAccessible = true }
                    .invoke(flutterView)
            }
        } catch (e: Exception) {
            LogUtils.e("OverlayPlugin", "Failed to adjust FlutterView padding: ${e.message}", e)
        }
    }

    fun removeOverlay() {
        overlayView?.let { view ->
            try {
                (view.parent as? ViewGroup)?.removeView(view)
                LogUtils.d("OverlayPlugin", "Overlay removed from parent")
            } catch (e: Exception) {
                LogUtils.e("OverlayPlugin", "Failed to remove overlay view: ${e.message}", e)
            } finally {
                // Cleared in finally so the reference is dropped even when removeView throws.
                overlayView = null
            }
        }
        
        // 恢复 FlutterView 的 bottom padding
        val activity = activity
        // Restores only when a value was saved; resetting it to null lets the next zeroing save a
        // fresh value, and without an Activity the saved value is kept.
        if (activity != null && originalBottomPadding != null) {
            adjustFlutterViewPadding(activity, false)
            originalBottomPadding = null
        }
    }

    override fun onDetachedFromActivity() {
        super.onDetachedFromActivity()
        // Removing here takes the overlay down when the Activity goes away, without a hideOverlay
        // call.
        removeOverlay()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "showOverlay" -> {
                // 解析参数（可以是 Map 或直接是颜色值）
                var color: Long = 0x88000000 // 默认半透明黑色
                
                // Accepts either a map with a color entry or a bare number; any other shape keeps
                // the default. Int and Long are checked before Number because a Dart int arrives
                // as Int when it fits 32 bits and as Long otherwise, e.g. 0xFF000000 arrives as
                // Long.
                val arguments = call.arguments
                try {
                    when (arguments) {
                        is Map<*, *> -> {
                            val colorArg = arguments["color"]
                            color = when (colorArg) {
                                is Int -> colorArg.toLong()
                                is Long -> colorArg
                                is Number -> colorArg.toLong()
                                else -> color
                            }
                        }
                        is Int -> color = arguments.toLong()
                        is Long -> color = arguments
                        is Number -> color = arguments.toLong()
                    }
                } catch (e: Exception) {
                    LogUtils.e("OverlayPlugin", "Failed to parse color from arguments: ${e.message}", e)
                }

                val activity = this.activity
                // Without an Activity the call still answers success(null), so Dart gets the same
                // reply whether or not an overlay appeared.
                if (activity == null) {
                    LogUtils.e("OverlayPlugin", "Activity is null, cannot show overlay")
                    result.success(null)
                    return
                }

                // 先移除已存在的 overlay（如果有）
                removeOverlay()

                // 设置 FlutterView 的 bottom padding 为 0，让 overlay 可以延伸到底部
                adjustFlutterViewPadding(activity, true)

                // If the DecorView is not a ViewGroup no overlay is added, while the padding stays
                // zeroed until removeOverlay restores it.
                val decorView = activity.window.decorView as? ViewGroup
                decorView?.let { container ->
                    // 使用 displayMetrics 的宽高作为 overlay 尺寸
                    val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
                    // The size is fixed in pixels when the overlay is shown; no listener updates
                    // it later.
                    val screenWidth = displayMetrics.widthPixels
                    val screenHeight = displayMetrics.heightPixels
                    
                    // 创建 overlay View，使用传入的颜色作为背景
                    overlayView = View(activity).apply {
                        // toInt keeps the low 32 bits, so a color sent as a Long above
                        // Int.MAX_VALUE keeps its ARGB bits as a negative Int.
                        setBackgroundColor(color.toInt())
                        // Being clickable, together with the listener, makes the overlay consume
                        // touches so they do not reach the Flutter content underneath.
                        isClickable = true  // 拦截点击事件
                        isFocusable = true  // 获取焦点
                        fitsSystemWindows = false  // 不使用系统窗口 Insets，完全覆盖
                        // 点击不穿透，告知 Flutter 端 onOverlayTap
                        setOnClickListener(ViewClickRouter(this@OverlayPlugin, 0))
                    }

                    // 设置 overlay View 的布局参数
                    // 位置设为 (0, 0)，左上角
                    val layoutParams = FrameLayout.LayoutParams(
                        screenWidth,
                        screenHeight
                    ).apply {
                        // With gravity TOP|START and zero margins the view is pinned to the
                        // DecorView's top-left corner.
                        gravity = Gravity.TOP or Gravity.START  // 左上角
                        leftMargin = 0
                        topMargin = 0
                    }

                    // 添加到 DecorView
                    container.addView(overlayView, layoutParams)
                    
                    // 将 overlay 移到最前面，确保覆盖所有其他视图（包括 Flutter 内容）
                    overlayView?.bringToFront()
                    LogUtils.d("OverlayPlugin", "Overlay added with size: ${screenWidth}x${screenHeight}, covering full screen")
                }

                // Answered after the overlay is set up, even if the DecorView cast failed.
                result.success(null)
            }
            "hideOverlay" -> {
                // Showing nothing first is fine, since removeOverlay checks both overlayView and
                // the saved padding before acting.
                removeOverlay()
                result.success(null)
            }
            else -> {
                // Any other method name is reported to Dart as not implemented.
                result.notImplemented()
            }
        }
    }
}
