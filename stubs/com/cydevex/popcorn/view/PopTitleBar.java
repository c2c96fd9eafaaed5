// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The tool's title bar: its back button closes the screen.
package com.cydevex.popcorn.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class PopTitleBar extends LinearLayout {
    public PopTitleBar(Context context) {
        super(context);
    }

    public static void onTitleBarClick(PopTitleBar titleBar, View view) {
        if (titleBar.getContext() instanceof Activity) ((Activity) titleBar.getContext()).finish();
    }
}
