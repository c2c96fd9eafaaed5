// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. A custom hit with its event id.
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;
import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {
    public UTOriginalCustomHitBuilder(String pageName, int eventId, String arg1, String arg2, String arg3,
                                      Map<String, String> args) {
        setProperties(args);
        if (pageName != null) fields.put("_page", pageName);
        fields.put("_event", String.valueOf(eventId));
        if (arg1 != null) fields.put("_arg1", arg1);
        if (arg2 != null) fields.put("_arg2", arg2);
        if (arg3 != null) fields.put("_arg3", arg3);
    }
}
