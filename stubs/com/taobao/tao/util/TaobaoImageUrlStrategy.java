// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. The image CDN: its hosts (the app's image hosts, all
// converged to the first), the sizes it serves, and the quality and sharpening suffixes.
package com.taobao.tao.util;

import android.net.Uri;

public final class TaobaoImageUrlStrategy {
    public static final class TImageUrlStrategyHolder {
        public static final TaobaoImageUrlStrategy INSTANCE = new TaobaoImageUrlStrategy();
    }

    /** The sizes the CDN serves, smallest first. */
    private static final int[] CDN_SIZES = {60, 90, 120, 160, 240, 320, 480, 640, 720, 960, 1200};

    public static final String[] decideCdnHosts = hosts(6);
    public static final String[] decideConvergeHosts = converged(6);
    public static final String[] decideExcludes = {"x-no-resize"};
    public static final String[] webpCdnHosts = hosts(9);
    public static final String[] webpConvergeHosts = converged(9);
    public static final String[] webpExcludes = {"x-no-webp"};

    private static String[] hosts(int count) {
        String[] hosts = new String[count];
        for (int i = 0; i < count; i++) hosts[i] = i == 0 ? "img.jalrilin.test" : "img" + i + ".jalrilin.test";
        return hosts;
    }

    private static String[] converged(int count) {
        String[] hosts = new String[count];
        java.util.Arrays.fill(hosts, "img.jalrilin.test");
        return hosts;
    }

    public enum ImageQuality {
        non(null, null), q75("q75", "75Q"), q90("q90", "90Q");

        private final String imageQuality;
        private final String ossQuality;

        ImageQuality(String imageQuality, String ossQuality) {
            this.imageQuality = imageQuality;
            this.ossQuality = ossQuality;
        }

        public String getImageQuality() {
            return imageQuality;
        }

        public String getOssQuality() {
            return ossQuality;
        }
    }

    public enum ImageSharpen {
        non("");

        private final String imageSharpen;

        ImageSharpen(String imageSharpen) {
            this.imageSharpen = imageSharpen;
        }

        public String getImageSharpen() {
            return imageSharpen;
        }
    }

    public static final class ImageSize {
        public final int width;
        public final int height;
        public boolean appendCutSuffix;
        public final boolean upscaled;

        public ImageSize(int width, int height, boolean appendCutSuffix, boolean upscaled) {
            this.width = width;
            this.height = height;
            this.appendCutSuffix = appendCutSuffix;
            this.upscaled = upscaled;
        }
    }

    public static final class UriCDNInfo {
        public final String url;
        public final String host;

        public UriCDNInfo(String url) {
            this.url = url;
            this.host = Uri.parse(url.startsWith("//") ? "https:" + url : url).getHost();
        }
    }

    /** The config is fixed here: nothing to refresh. */
    public void checkConfig() {
    }

    /** The smallest CDN size that covers [size], or the largest there is. */
    public static int findBestCdnSize(int size) {
        for (int cdnSize : CDN_SIZES) {
            if (cdnSize >= size) return cdnSize;
        }
        return CDN_SIZES[CDN_SIZES.length - 1];
    }

    /** A [width] x [height] picture at the CDN size for [target] on its longer side, its shape kept. */
    public static ImageSize computeImageSize(int width, int height, int target) {
        int best = findBestCdnSize(target);
        float scale = (float) best / Math.max(width, height);
        return new ImageSize(Math.round(width * scale), Math.round(height * scale), true, scale > 1f);
    }

    public static boolean isExcluded(String url, String host, String[] excludes) {
        for (String exclude : excludes) {
            if (url.contains(exclude)) return true;
        }
        return false;
    }

    /** [url] on its converged host: the entry of [convergeHosts] for the first of [cdnHosts] in [host]. */
    public static String[] convergeDomain(String url, String host, String[] cdnHosts, String[] convergeHosts) {
        if (host != null) {
            for (int i = 0; i < cdnHosts.length; i++) {
                if (host.contains(cdnHosts[i])) {
                    return new String[] {url.replaceFirst(java.util.regex.Pattern.quote(host), convergeHosts[i]), convergeHosts[i]};
                }
            }
        }
        return new String[] {url, host};
    }
}
