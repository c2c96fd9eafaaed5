package com.garsavan.basic.manager;

import android.content.Context;
import android.webkit.WebView;

/** How the app's web pages follow its language. */
public interface IH5Strategy extends IAppStrategy {
    boolean shouldUpdateH5Language();

    void updateH5Language(WebView webView, Context context);
}
