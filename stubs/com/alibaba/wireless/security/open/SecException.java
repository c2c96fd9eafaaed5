// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry. A failure
// of the security component, with its error code.
package com.alibaba.wireless.security.open;

public class SecException extends Exception {
    private final int errorCode;

    public SecException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
