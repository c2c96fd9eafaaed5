package com.galvemex.android.h5container.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Opens the system file chooser for a page's file input; the host activity gets the result (14 or 15). */
public class FileChooserLauncher {
    public static final int REQUEST_CODE_SINGLE = 14;
    public static final int REQUEST_CODE_MULTIPLE = 15;

    /** Opens the chooser for the client's pending file input. */
    public static void launch(GalveMexWebChromeClient client) {
        launchFileChooser(client.getFileChooserParams(), client.getWebView());
    }

    public static void launchFileChooser(WebChromeClient.FileChooserParams params, WebView webView) {
        if (params == null || webView == null) return;
        Context context = webView.getContext();
        if (!(context instanceof Activity)) return;
        int requestCode = params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                ? REQUEST_CODE_MULTIPLE : REQUEST_CODE_SINGLE;
        ((Activity) context).startActivityForResult(params.createIntent(), requestCode);
    }
}
