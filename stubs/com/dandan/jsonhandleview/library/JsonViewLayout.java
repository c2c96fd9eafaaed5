// Stand-in for the JsonHandleView library (com.dandan.jsonhandleview): not served by any registry.
// Shows a JSON text as a tree of JsonView nodes under n; b binds the text, f and c collapse or expand nodes.
package com.dandan.jsonhandleview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class JsonViewLayout extends ScrollView {
    public LinearLayout n;

    public JsonViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds a JSON object or array text. */
    public void b(String json) {
        removeAllViews();
        n = new LinearLayout(getContext());
        n.setOrientation(LinearLayout.VERTICAL);
        addView(n);
        try {
            add(n, "", new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            n.addView(new JsonView(getContext(), json));
        }
    }

    private void add(ViewGroup parent, String key, Object value) throws JSONException {
        String prefix = key.isEmpty() ? "" : "\"" + key + "\": ";
        if (value instanceof JSONObject) {
            JsonView node = new JsonView(getContext(), prefix + "{");
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String k = keys.next();
                add(node.children, k, object.get(k));
            }
            parent.addView(node);
        } else if (value instanceof JSONArray) {
            JsonView node = new JsonView(getContext(), prefix + "[");
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) add(node.children, String.valueOf(i), array.get(i));
            parent.addView(node);
        } else {
            parent.addView(new JsonView(getContext(), prefix + JSONObject.wrap(value)));
        }
    }

    /** Hides (collapsed) or shows a node's children. */
    public static void f(JsonView view, boolean collapsed) {
        view.children.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    /** Hides (collapsed) or shows the children of every node under parent. */
    public static void c(ViewGroup parent, boolean collapsed) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof JsonView) {
                f((JsonView) child, collapsed);
                c(((JsonView) child).children, collapsed);
            }
        }
    }
}
