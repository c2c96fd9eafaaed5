// Stand-in for HA's DataHub (com.ali.ha.datahub): not served by any registry. Hands page information to the
// business subscriber that monitoring set, if any; none is set in this app.
package com.ali.ha.datahub;

import java.util.Map;

public class DataHub {
    public interface BizSubscriber {
        void a(Map<String, Object> pageInfo);
    }

    private static final DataHub INSTANCE = new DataHub();

    /** The business subscriber, or null. */
    public BizSubscriber a;

    public static DataHub a() {
        return INSTANCE;
    }
}
