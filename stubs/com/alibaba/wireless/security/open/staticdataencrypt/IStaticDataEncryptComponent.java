// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry. Encrypts
// data with a key kept inside SecurityGuard, named by the caller.
package com.alibaba.wireless.security.open.staticdataencrypt;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticDataEncryptComponent {
    /** AES, the algorithm the app asks for. */
    int ALGORITHM_AES128 = 16;

    /** [data] encrypted with the key named [keyName], in Base64. */
    String staticSafeEncrypt(int algorithm, String keyName, String data, String authCode) throws SecException;
}
