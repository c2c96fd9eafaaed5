// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. Pictures in object storage (hosts under .aliyuncs.com):
// sized with '@' parameters; a URL that already carries the storage's own processing is left alone.
package com.taobao.tao.util;

import java.util.regex.Pattern;

public final class OssImageUrlStrategy {
    private static final OssImageUrlStrategy INSTANCE = new OssImageUrlStrategy();
    public Pattern sizePattern;

    public static OssImageUrlStrategy getInstance() {
        return INSTANCE;
    }

    public boolean isOssDomain(String host) {
        return host != null && host.endsWith(".aliyuncs.com");
    }

    public boolean isFuzzyExcluded(String url) {
        return url.contains("x-oss-process=");
    }
}
