// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. A picture URL taken apart: the base (up to the query or
// fragment), its extension, the rest (suffix) and the size, cut, quality and sharpening a CDN suffix names.
package com.taobao.tao.util;

import java.util.regex.Pattern;

public final class ImageStrategyExtra {
    public static Pattern cdnSuffixPattern;

    public static final class ImageUrlInfo {
        public String base;
        public String extension;
        public String suffix = "";
        public String cutType = "";
        public String quality;
        public String sharpen;
        public int width;
        public int height;
        public boolean hasCo0;
        public boolean hasCropRegion;
    }

    public static ImageUrlInfo parseUrlInfo(String url) {
        ImageUrlInfo info = new ImageUrlInfo();
        int end = url.length();
        for (char mark : new char[] {'?', '#'}) {
            int at = url.indexOf(mark);
            if (at >= 0 && at < end) end = at;
        }
        info.base = url.substring(0, end);
        info.suffix = url.substring(end);
        String name = info.base.substring(info.base.lastIndexOf('/') + 1);
        int at = name.indexOf('@');
        if (at >= 0) name = name.substring(0, at);
        int dot = name.lastIndexOf('.');
        info.extension = dot >= 0 ? name.substring(dot) : null;
        return info;
    }
}
