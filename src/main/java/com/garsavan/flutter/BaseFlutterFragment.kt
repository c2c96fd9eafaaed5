/*
 * Extends the FlutterBoost container fragment so that generated plugins follow the page that is
 * showing. Plugins are attached to this fragment in onCreate, in onResume and when it becomes
 * visible. They are released in onPause and when it is hidden, by clearing any plugin whose
 * fragment is this one. Closing the Flutter page calls beforeFinishListener, then pops the
 * navigation back stack; if nothing can be popped, it calls finishFallbackListener with the URL.
 * onCreate also passes a map holding the page URL to the DataHub subscriber, if one is set.
 */
package com.garsavan.flutter

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.ali.ha.datahub.DataHub
import com.ali.ha.datahub.DataHubConstants
import com.garsavan.basic.utils.blankj.LogUtils
import io.flutter.embedding.engine.FlutterEngine

open class BaseFlutterFragment : FlutterBoostFragment() {

    private val TAG: String = "BaseFlutterFragment"
    private var utPageName: String? = null

    /**
     * A NullPointerException from the superclass lookup is printed and turned into null, so
     * callers must handle a missing engine.
     */
    final override fun getFlutterEngine(): FlutterEngine? {
        try {
            return super.getFlutterEngine()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds a cached-engine instance whose arguments also carry shouldHandleBackPressed under
     * should_automatically_handle_on_back_pressed.
     */
    class CacheBuilder(val shouldHandleBackPressed: Boolean) :
        FlutterBoostFragment.CachedEngineFragmentBuilder(BaseFlutterFragment::class.java) {
        override fun createArgs(): Bundle {
            val bundle = super.createArgs()
            bundle.putBoolean("should_automatically_handle_on_back_pressed", shouldHandleBackPressed)
            return bundle
        }
    }

    var beforeFinishListener: ((Any?) -> Unit)? = null

    var finishFallbackListener: ((Any?) -> Unit)? = null

    final override fun finishContainer(result: Map<*, *>?) {
        beforeFinishListener?.invoke(result)
        if (!findNavController().popBackStack()) {
            val url = getUrl()
            LogUtils.d(TAG, "finishContainer: cannot pop, current is start destination, url=$url")
            // url is asserted non-null, so getUrl must return a value whenever the back stack
            // cannot be popped.
            finishFallbackListener?.invoke(url!!)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册插件
        GeneratedPluginRegistrant.attachToPage(flutterEngine, this)
        if (null != arguments) {
            try {
                // A missing utPageName parameter becomes the text "null", since toString is
                // applied to the nullable lookup.
                utPageName = getUrlParams()["utPageName"].toString()
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message)
            }
        }
        val pageInfo = HashMap<String, Any?>()
        //将pagename设置成url
        pageInfo["pagename"] = getUrl()
        setFragmentResultListener("flutter") { _, _ ->
        }
        val bizSubscriber = DataHub.a().a

        if (bizSubscriber != null) {
            // When DataHubConstants.a is set, the subscriber gets a copy of the map, and an empty
            // map if copying throws.
            val pageInfo2 = if (DataHubConstants.a) {
                try {
                    HashMap<String, Any?>(pageInfo)
                } catch (e: java.lang.Exception) {
                    HashMap<String, Any?>()
                }
            } else pageInfo
            bizSubscriber.a(pageInfo2)
        }
    }

    final override fun onContainerAttached() {
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            detachPlugins()
        } else {
            //注册插件
            if (flutterEngine != null) {
                GeneratedPluginRegistrant.attachToPage(flutterEngine, this)
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause hash code :" + this.hashCode())
        // Plugins are detached here and registered again in onResume, both only when the container is not hidden.
        if (!isContainerHidden()) {
            detachPlugins()
        }
    }

    final override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume hash code :" + this.hashCode())
        //注册插件
        if (!isContainerHidden()) {
            if (null != flutterEngine) {
                GeneratedPluginRegistrant.attachToPage(flutterEngine, this)
            }
        }
        // On Q and below, focus is requested again 200 ms after resuming. The view is read again
        // inside the task because it may be gone by then.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            view?.postDelayed({
                LogUtils.d(TAG, " $view ${getUrl()} start  requestFocus")
                view?.requestFocus() ?: LogUtils.e(TAG, "$view ${getUrl()} view is null")
            }, 200)
        }
        val activity = activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
            activity.window.isNavigationBarContrastEnforced = false
        }
    }

    fun detachPlugins() {
        if (null != flutterEngine) {
            //重置插件fragment
            if (flutterEngine != null) {
                val plugins = GeneratedPluginRegistrant.plugins
                if (!plugins.isNullOrEmpty()) {
                    for (plugin in plugins) {
                        try {
                            // Only plugins bound to this fragment are cleared, so a plugin already
                            // attached to another page keeps that page.
                            if (plugin.fragment == this) {
                                plugin.fragment = null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
