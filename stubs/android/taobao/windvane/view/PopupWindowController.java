// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. A popup menu over the web view: one item per tag, each
// item's view tagged with its text; a click goes to the listener.
package android.taobao.windvane.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupWindowController {
    private final View anchor;
    private final PopupWindow window;

    public PopupWindowController(Context context, View anchor, String[] tags, View.OnClickListener listener) {
        this.anchor = anchor;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        for (String tag : tags) {
            TextView item = new TextView(context);
            item.setText(tag);
            item.setTag(tag);
            item.setTextColor(0xFF222222);
            item.setPadding(48, 36, 48, 36);
            item.setOnClickListener(listener);
            menu.addView(item);
        }
        window = new PopupWindow(menu, -1, -2, true);
    }

    public void show() {
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        window.dismiss();
    }
}
