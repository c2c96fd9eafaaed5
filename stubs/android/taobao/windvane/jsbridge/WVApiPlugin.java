// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. A JS plugin: made once per web view
// when a page first calls it, then handed each of the page's calls.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected WebView mWebView;

    public void initialize(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** True when the plugin knows the action. */
    public abstract boolean execute(String action, String params, WVCallBackContext callback);

    public void onDestroy() {
    }
}
