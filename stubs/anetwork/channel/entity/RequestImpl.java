// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. One HTTP request, with the
// SDK's shrunk field names: a url, d method, g charset, f retry count, h body, i connect and j read timeout (ms).
package anetwork.channel.entity;

import anet.channel.request.ByteArrayEntry;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestImpl {
    public String a;
    public String d = "GET";
    public String g = "UTF-8";
    public int f;
    public ByteArrayEntry h;
    public int i = 15000;
    public int j = 15000;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public RequestImpl(String url) {
        this.a = url;
    }

    /** Adds a header. */
    public void p(String key, String value) {
        headers.put(key, value);
    }

    public void addHeader(String key, String value) {
        p(key, value);
    }

    public String getMethod() {
        return d;
    }

    public void setMethod(String method) {
        d = method;
    }

    public ByteArrayEntry getBodyEntry() {
        return h;
    }

    public void setBodyEntry(ByteArrayEntry body) {
        h = body;
    }
}
