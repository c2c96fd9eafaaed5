/*
 * Gives Flutter plugins a shared base that opens a MethodChannel named by getChannelName when the
 * engine attaches. That channel routes calls to onMethodCall, which subclasses override. The base
 * tracks the current Activity across the attach, detach and configuration-change callbacks, and
 * clears it on each detach. On engine detach, the channel is torn down by removing its handler
 * before dropping the reference. channelPath repeats a ServiceLoader lookup of the config on every
 * read.
 */
package com.garsavan.plugin

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.garsavan.basic.extensions.firstOrNullOf
import com.garsavan.plugin.config.DefaultFlutterPluginConfig
import com.garsavan.plugin.config.IFlutterPluginConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ServiceLoader
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException

abstract class BaseFlutterPlugin() : FlutterPlugin,
    MethodChannel.MethodCallHandler, ActivityAware {
    @JvmField
    var channel: MethodChannel? = null
    var activity: Activity? = null
    var fragment: Fragment? = null

    /**
     * Subclasses set this to false to skip channel creation, which leaves channel null for the
     * plugin's whole life.
     */
    open val isChannelEnabled = true

    /**
     * When this stays null, onAttachedToEngine names the channel with the empty string.
     */
    open fun getChannelName(): String? = null

    /** The prefix of the channel names: the app's config, or the default one. */
    val channelPath: String
        get() = getChannelPath()

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        Log.d(
            "FlutterPlugin",
            "BaseFlutterPlugin.onAttachedToActivity/in activity:${binding.activity}"
        )
        activity = binding.activity
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d("FlutterPlugin", "BaseFlutterPlugin.onAttachedToEngine/in bm:${binding.binaryMessenger} channel:${getChannelName()} frag:${fragment} plg:${this}")
        if(isChannelEnabled){
            channel = MethodChannel(
                binding.binaryMessenger,
                getChannelName() ?: ""
            ).also {
                it.setMethodCallHandler(this)
            }
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    /**
     * Subclasses override this to handle calls and answer through result; the base version replies
     * to nothing.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    }

    override fun onDetachedFromActivity() {
        Log.d("FlutterPlugin", "BaseFlutterPlugin.onDetachedFromActivity/in activity:")
        activity = null
    }

    /**
     * This only clears the Activity; onReattachedToActivityForConfigChanges restores it by
     * delegating to onAttachedToActivity.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d("FlutterPlugin", "BaseFlutterPlugin.onAttachedToEngine/in activity:${binding.binaryMessenger}")
        // Removing the handler first stops the engine from dispatching further calls to this
        // plugin after detach.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    companion object {
        /**
         * Takes the config that firstOrNullOf picks from the loader, falling back to
         * DefaultFlutterPluginConfig when that is null. The loader is built anew on every call.
         */
        fun getChannelPath(): String {
            val loader = ServiceLoader.load(IFlutterPluginConfig::class.java)
            val config: IFlutterPluginConfig? = loader.firstOrNullOf()
            return (config ?: DefaultFlutterPluginConfig()).channelPath
        }
    }

}
