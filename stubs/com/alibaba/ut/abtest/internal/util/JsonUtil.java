// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. JSON text to an object (null when it is not).
package com.alibaba.ut.abtest.internal.util;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {
    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return json == null ? null : JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
