// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onPreAction(long sessionId, boolean hasUI);

    void onAction(long sessionId, FCAction.FCMainAction mainAction, long subAction, HashMap<?, ?> actionInfo);
}
