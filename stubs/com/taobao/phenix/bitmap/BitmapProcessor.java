// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. A step that turns a decoded bitmap into another one (crop,
// corners, pixel format), with a supplier of bitmaps to draw into.
package com.taobao.phenix.bitmap;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    interface BitmapSupplier {
        Bitmap get(int width, int height, Bitmap.Config config);
    }

    String getId();

    Bitmap process(String url, BitmapSupplier supplier, Bitmap source);
}
