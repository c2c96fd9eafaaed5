// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. The page's callback of one JS
// call: the answer goes back to the page's window.WindVane.onSuccess / onFailure with the call's id.
package android.taobao.windvane.jsbridge;

import android.webkit.WebView;

public class WVCallBackContext {
    private final WebView webView;
    private final String callbackId;

    public WVCallBackContext(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void success(WVResult result) {
        answer("onSuccess", result.toJsonString());
    }

    public void success(String json) {
        answer("onSuccess", json);
    }

    public void error() {
        answer("onFailure", new WVResult(WVResult.FAIL).toJsonString());
    }

    private void answer(String method, String json) {
        if (webView != null) {
            webView.evaluateJavascript("window.WindVane && window.WindVane." + method + "('" + callbackId + "', " + json + ");", null);
        }
    }
}
