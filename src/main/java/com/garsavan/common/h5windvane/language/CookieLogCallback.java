/*
 * Logs the Boolean result passed to an Android ValueCallback as one debug line, together with the
 * URL and cookie stored when the callback was constructed.
 */
package com.garsavan.common.h5windvane.language;

import android.webkit.ValueCallback;

import com.alibaba.pictures.cornerstone.proxy.LogProxy;

public final class CookieLogCallback implements ValueCallback<Boolean> {
    public final String cookie;
    public final String url;

    /**
     * The URL comes first and the cookie second.
     */
    public CookieLogCallback(String url, String cookie) {
        this.url = url;
        this.cookie = cookie;
    }

    @Override
    public final void onReceiveValue(Boolean success) {
        // Concatenating a null result prints "null" instead of throwing.
        LogProxy.instance.debug("MaiSeatCookieManager", "set cookie ====> : " + success + " url  ====> : " + this.url + "  cookie ====> : " + this.cookie);
    }
}
