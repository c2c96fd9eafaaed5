// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. A hit is a map of fields.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {
    public static class UTHitBuilder {
        protected final Map<String, String> fields = new HashMap<>();

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) fields.putAll(properties);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    /** A click on a control of a page (event 2101). */
    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String pageName, String controlName) {
            fields.put("_page", pageName);
            fields.put("_event", "2101");
            fields.put("_arg1", controlName);
        }
    }
}
