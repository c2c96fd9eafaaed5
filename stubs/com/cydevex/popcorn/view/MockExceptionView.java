// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// A view listing mock cases; a click on a case's text marks it chosen.
package com.cydevex.popcorn.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MockExceptionView extends LinearLayout {
    private TextView chosen;

    public MockExceptionView(Context context) {
        super(context);
    }

    public static void handleClick(MockExceptionView view, TextView text, View clicked) {
        if (view.chosen != null) view.chosen.setSelected(false);
        view.chosen = text;
        text.setSelected(true);
    }

    public static void onMockClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
