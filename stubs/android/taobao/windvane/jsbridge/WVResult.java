// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. The answer to a JS call: its
// ret code and data, as JSON.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";

    private final JSONObject json = new JSONObject();

    public WVResult(String ret) {
        addData("ret", ret);
    }

    public void addData(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String toJsonString() {
        return json.toString();
    }
}
