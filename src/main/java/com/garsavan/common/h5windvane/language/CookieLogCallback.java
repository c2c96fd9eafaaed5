package com.garsavan.common.h5windvane.language;

import android.webkit.ValueCallback;

import com.alibaba.pictures.cornerstone.proxy.LogProxy;

public final class CookieLogCallback implements ValueCallback<Boolean> {
    public final String cookie;
    public final String url;

    /**
     * The URL comes first and the cookie second.
     */
    public CookieLogCallback(String string2, String string3) {
        this.url = string2;
        this.cookie = string3;
    }

    @Override
    public final void onReceiveValue(Boolean object) {
        // The value is cast to Boolean; any other type throws ClassCastException.
        Boolean bl = (Boolean)object;
        LogProxy.INSTANCE.debug("MaiSeatCookieManager", "set cookie ====> : " + bl + " url  ====> : " + this.url + "  cookie ====> : " + this.cookie);
    }
}
