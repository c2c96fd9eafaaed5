// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry. What flow
// control asks the app to do.
package com.alibaba.wireless.security.open.middletier.fc;

public final class FCAction {
    public enum FCMainAction { RETRY, CANCEL, FAIL, TIMEOUT }

    public enum FCSubAction {
        FL(1L);

        private final long value;

        FCSubAction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}
