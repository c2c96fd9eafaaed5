// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. An event of an image request: the URL it is for, and for a
// success the drawable, for a failure the result code (an HTTP status, or -1).
package com.taobao.phenix.intf.event;

import android.graphics.drawable.BitmapDrawable;

public class PhenixEvent {
    private final String url;
    private final BitmapDrawable drawable;
    private final int resultCode;

    public PhenixEvent(String url) {
        this(url, null, 0);
    }

    public PhenixEvent(String url, BitmapDrawable drawable, int resultCode) {
        this.url = url;
        this.drawable = drawable;
        this.resultCode = resultCode;
    }

    public String getUrl() {
        return url;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public int getResultCode() {
        return resultCode;
    }
}
