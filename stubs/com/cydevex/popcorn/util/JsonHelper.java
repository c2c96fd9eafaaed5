// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
package com.cydevex.popcorn.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    /** Whether the whole text is a JSON object or array. */
    public static boolean isJsonFormat(String text) {
        if (text == null) return false;
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) new JSONObject(trimmed);
            else if (trimmed.startsWith("[")) new JSONArray(trimmed);
            else return false;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The JSON object inside a text (from its first "{" to its last "}"), or "" when it holds none. */
    public static String obtainDataJson(String text) {
        if (text == null) return "";
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        if (start < 0 || end <= start) return "";
        String json = text.substring(start, end + 1);
        return isJsonFormat(json) ? json : "";
    }
}
