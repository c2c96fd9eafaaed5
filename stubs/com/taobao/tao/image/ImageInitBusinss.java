// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. How WebP images are asked for (0: not).
package com.taobao.tao.image;

public final class ImageInitBusinss {
    public static int webpMode = 0;
}
