// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. The path of a page URL
// (without its leading slash, query or fragment), or the text itself when it is not a URL with a path.
package com.taobao.monitor.terminator.utils;

import android.net.Uri;

public final class WebPathUtils {
    public static String parsePath(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.isEmpty()) return url;
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
