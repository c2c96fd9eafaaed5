// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. The answer of a request:
// status, headers (e()) and body (b()); a status of -1 means no answer came.
package anetwork.channel;

import java.util.List;
import java.util.Map;

public class Response {
    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final String desc;

    public Response(int statusCode, Map<String, List<String>> headers, byte[] body, String desc) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.desc = desc;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, List<String>> e() {
        return headers;
    }

    public byte[] b() {
        return body;
    }

    public Map<String, List<String>> getConnHeadFields() {
        return headers;
    }

    public byte[] getBytedata() {
        return body;
    }
}
