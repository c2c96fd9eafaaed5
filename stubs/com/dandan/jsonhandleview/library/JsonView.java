// Stand-in for the JsonHandleView library (com.dandan.jsonhandleview): not served by any registry.
// One JSON node: a line with its key and value (or bracket), then its children, shown or hidden.
package com.dandan.jsonhandleview.library;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JsonView extends LinearLayout {
    final LinearLayout children;

    public JsonView(Context context, String line) {
        super(context);
        setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(line);
        addView(text);
        children = new LinearLayout(context);
        children.setOrientation(VERTICAL);
        children.setPadding(32, 0, 0, 0);
        addView(children);
    }
}
