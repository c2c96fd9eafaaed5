// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. Sends requests as plain
// HTTP(S) with HttpURLConnection, retrying a failed connection as often as the request allows.
package anetwork.channel.degrade;

import android.content.Context;
import anetwork.channel.Response;
import anetwork.channel.aidl.adapter.NetworkProxy;
import anetwork.channel.entity.RequestImpl;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DegradableNetwork implements NetworkProxy {
    /**
     * Both arguments are ignored in this stub, while the SDK's own class keeps the context it is
     * given.
     */
    public DegradableNetwork(Context context, int type) {}

    @Override
    public Response a(RequestImpl request) {
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(0, request.f); attempt++) {
            try {
                return send(request);
            } catch (IOException e) {
                last = e;
            }
        }
        return new Response(-1, null, null, String.valueOf(last));
    }

    private static Response send(RequestImpl request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.a).openConnection();
        try {
            connection.setRequestMethod(request.d);
            connection.setConnectTimeout(request.i);
            connection.setReadTimeout(request.j);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.h != null && !"GET".equals(request.d)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.h.bytes);
                }
            }
            int status = connection.getResponseCode();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue());
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(status, headers, in == null ? new byte[0] : readAll(in), connection.getResponseMessage());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
