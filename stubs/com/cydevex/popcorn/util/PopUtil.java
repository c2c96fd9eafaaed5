// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
package com.cydevex.popcorn.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.garsavan.basic.utils.blankj.Utils;

import java.util.List;

public class PopUtil {
    public static void copyContentToClipboard(String content) {
        Context context = Utils.getApp();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("popcorn", content));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
