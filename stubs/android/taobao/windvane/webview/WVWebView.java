// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. A plain android.webkit.WebView
// whose JS objects are registered by name; a page calls a registered plugin with
// window.WindVaneBridge.call(plugin, action, params, callbackId) and gets the answer at
// window.WindVane.onSuccess / onFailure(callbackId, result).
package android.taobao.windvane.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WVWebView extends WebView {
    private final Map<String, WVApiPlugin> plugins = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public WVWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJsObject("WindVaneBridge", new Bridge());
    }

    public Context _getContext() {
        return getContext();
    }

    /** Makes the object's @JavascriptInterface methods callable from the page as window.<name>. */
    @SuppressLint("JavascriptInterface")
    public void addJsObject(String name, Object object) {
        addJavascriptInterface(object, name);
    }

    /** A page's call of a plugin, run on the main thread; an unknown plugin or action fails. */
    public void callPlugin(String name, String action, String params, String callbackId) {
        WVCallBackContext callback = new WVCallBackContext(this, callbackId);
        WVApiPlugin plugin = plugins.get(name);
        if (plugin == null) {
            plugin = WVPluginManager.createPlugin(name);
            if (plugin == null) {
                callback.error();
                return;
            }
            plugin.initialize(getContext(), this);
            plugins.put(name, plugin);
        }
        if (!plugin.execute(action, params, callback)) callback.error();
    }

    @Override
    public void destroy() {
        for (WVApiPlugin plugin : plugins.values()) plugin.onDestroy();
        plugins.clear();
        super.destroy();
    }

    public final class Bridge {
        @JavascriptInterface
        public void call(String name, String action, String params, String callbackId) {
            new Handler(Looper.getMainLooper()).post(() -> callPlugin(name, action, params, callbackId));
        }
    }
}
