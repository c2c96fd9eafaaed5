// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry. Reads the
// extra data an app packs into its security image, by key.
package com.alibaba.wireless.security.open.staticdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticDataStoreComponent {
    /** The value stored under [key], or null when the image holds none. */
    String getExtraData(String key, String authCode) throws SecException;
}
