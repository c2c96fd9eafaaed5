/*
 * Routes many unrelated callback interfaces through one object: each override casts target to the
 * type that callback needs and delegates to it, so the target passed in must match the interface
 * the instance is registered under. A mismatch surfaces as a ClassCastException only when that
 * callback fires. Some targets are returned as they are, others receive arguments unpacked from
 * the callback.
 */
package com.jalrilin.android.dispatch

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.pictures.moimage.DownloadImgListener
import com.alibaba.pictures.moimage.MoImageLoadException
import com.cydevex.popcorn.activity.MTopInfoListActivity
import com.cydevex.popcorn.activity.OpenMockCaseListActivity
import com.garsavan.plugin.request.HKTNetworkChannel
import com.garsavan.plugin.request.RequestOption
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.garsavan.uikit.ui.widget.RefreshRecyclerView
import com.garsavan.uikit.ui.widget.SafeAreaFrameLayout
import com.taobao.phenix.intf.event.IPhenixListener
import com.taobao.phenix.intf.event.PhenixEvent
import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.util.ViewUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.Call
import okhttp3.EventListener

class MultiCallbackAdapter(
        val target: Any?,
        val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener,
        IPhenixListener<PhenixEvent>, ObservableOnSubscribe<Any>, Consumer<Any>,
        ComponentFactory<Any?>, ViewUtils.ViewVisitor, KeyEventChannel.EventResponseHandler, EventListener.Factory {

    /**
     * Every call gets the same target listener rather than a new one per call.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * The emitted item must be a String and target a List.
     */
    override fun accept(t: Any) {
        @Suppress("UNCHECKED_CAST")
        OpenMockCaseListActivity.onMockCaseAccepted(t as String, target as List<Any?>)
    }

    override fun create(container: ComponentContainer): Any? {
        return target
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        return MTopInfoListActivity.emitInfoList(target as MTopInfoListActivity, emitter)
    }

    /**
     * Reports a failure to a non-null target listener and returns true whatever the event holds.
     */
    override fun d(event: PhenixEvent?): Boolean {
        (target as DownloadImgListener<*>?)?.onFailure(MoImageLoadException("process cancel..."), "image load success！but the drawable == null！ ")
        return true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val type = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val compatInsets = insets.getInsets(type)
        val safeArea = target as SafeAreaFrameLayout
        // Each edge is padded only when the layout asks for it: with a 24px status bar and topSafe
        // false, the top padding is 0; left and right keep the view's own padding.
        val top = if (safeArea.topSafe) compatInsets.top else 0
        val bottom = if (safeArea.getBottomSafe()) compatInsets.bottom else 0
        v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
        // Insets are returned unconsumed so child views still receive them.
        return insets
    }

    override fun onFrameworkResponse(handled: Boolean) {
        KeyChannelResponder.a(target as KeyboardManager.Responder.OnKeyEventHandledCallback, handled)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // The message must be a list with the URL at index 0 and a nullable RequestOption at index
        // 1; the channel reply is handed on wrapped in SwitchFunction.
        val arguments = message as List<*>
        val url = arguments[0] as String
        val requestOption = arguments[1] as RequestOption?
        (target as HKTNetworkChannel).sendRequest(url, requestOption, SwitchFunction(reply, 0))
    }

    override fun onRefresh() {
        RefreshRecyclerView.setupDefaultBehavior(target as RefreshRecyclerView)
    }

    override fun run(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        return ViewUtils.b(target as Array<Class<out Any?>>, view)
    }
}
