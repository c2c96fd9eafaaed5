// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// Shows a web value (extra "info") in a web view.
package com.cydevex.popcorn.activity;

import android.os.Bundle;
import android.webkit.WebView;

public class ShowInfoActivity extends PopcornBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("info"));
    }
}
