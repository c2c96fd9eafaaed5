// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry.
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;
import com.alibaba.wireless.security.open.SecException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IFCComponent {
    enum ResponseHeaderType { KVL }

    void setUp(Context context, Map<String, Object> args) throws SecException;

    String getFcPluginVersion();

    boolean needFCProcessOrNot(int responseCode, HashMap<String, List<String>> headers, ResponseHeaderType type) throws SecException;

    void processFCContent(int responseCode, HashMap<String, List<String>> headers, IFCActionCallback callback,
                          ResponseHeaderType type) throws SecException;
}
