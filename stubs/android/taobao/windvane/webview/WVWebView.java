// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. A plain android.webkit.WebView
// whose JS objects are registered by name.
package android.taobao.windvane.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class WVWebView extends WebView {
    public WVWebView(Context context) {
        super(context);
    }

    public Context _getContext() {
        return getContext();
    }

    /** Makes the object's @JavascriptInterface methods callable from the page as window.<name>. */
    @SuppressLint("JavascriptInterface")
    public void addJsObject(String name, Object object) {
        addJavascriptInterface(object, name);
    }
}
