// Stand-in for the app's backend (stubs/backend): a small HTTP server on localhost that the start command and the
// tests start, serving the endpoints the app calls from the data files in stubs/backend/data, with real logic:
// account check and session issue, XSRF token issue and check, server time, unread counts per user, currency by
// client address, site config, customer-service tokens, image uploads (kept and served back), the pictures its data names (plain generated PNGs), and the files of
// data/files. Answers have the {success, code, msg, msgKey, data} shape the app reads.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {
    /** How long an issued XSRF token lives. */
    static final long XSRF_TOKEN_LIFETIME_MS = 30 * 60 * 1000L;

    private final HttpServer server;
    private final Path data;
    private final Path uploads;
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> xsrfTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        this.uploads = Files.createTempDirectory("backend-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/api/jalrilin/emailLogin", this::emailLogin);
        route("/api/jalrilin/xsrf/token", this::xsrfToken);
        route("/api/system/time", call -> ok(new JSONObject().fluentPut("systemTimestamp", System.currentTimeMillis())));
        route("/api/app/message/unreadCount", this::unreadCount);
        route("/api/jalrilin/guide/queryip", this::queryIp);
        route("/api/jalrilin/guide/home", call -> ok(readData("home.json")));
        route("/api/jalrilin/guide/recommend", this::recommend);
        route("/api/jalrilin/market/queryGiftPack", this::giftPack);
        route("/api/jalrilin/site/config", call -> ok(readData("site-config.json")));
        route("/lydass/user/token", this::customerServiceToken);
        route("/api/jalrilin/app/upgrade", this::appUpgrade);
        route("/api/image/common/upload", this::uploadImage);
        server.createContext("/files/", exchange -> serveFile(exchange, data.resolve("files"), "/files/"));
        server.createContext("/uploads/", exchange -> serveFile(exchange, uploads, "/uploads/"));
        server.createContext("/img/", this::serveImage);
    }

    /** The pictures the data names, by kind: width and height. */
    private static final Map<String, int[]> IMAGE_SIZES = Map.of("banner", new int[] {64, 32}, "poster", new int[] {30, 40},
            "avatar", new int[] {16, 16}, "guarantee", new int[] {40, 60});

    /**
     * A picture the data names (img/<kind>/<name>): a plain PNG of the kind's shape in a colour of its own; a path of
     * no known kind is not found.
     */
    private void serveImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/img/".length());
        int[] size = IMAGE_SIZES.get(path.contains("/") ? path.substring(0, path.indexOf('/')) : "");
        if (size == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < size[0]; x++) {
            for (int y = 0; y < size[1]; y++) image.setRGB(x, y, colour);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A file of [files] (data/files: documents the app opens; or the uploads), by name; 404 when there is none. */
    private static void serveFile(HttpExchange exchange, Path files, String prefix) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring(prefix.length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** Starts the server on localhost:[port] (0: any free port), serving the data files under [data]. */
    public static BackendServer start(int port, Path data) throws IOException {
        BackendServer backend = new BackendServer(port, data);
        backend.server.start();
        return backend;
    }

    /** The address the app's API host setting points at, such as "http://127.0.0.1:8789/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** One call: its body (as JSON, and as sent), its headers, the caller's address; the answer may add headers. */
    static final class Call {
        final JSONObject body;
        final byte[] raw;
        final HttpExchange exchange;

        Call(byte[] raw, HttpExchange exchange) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            this.body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            this.raw = raw;
            this.exchange = exchange;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private void route(String path, Function<Call, JSONObject> handler) {
        server.createContext(path, exchange -> {
            JSONObject answer;
            try {
                answer = handler.apply(new Call(readBody(exchange), exchange));
            } catch (RuntimeException e) {
                answer = fail("500", "server error: " + e.getMessage(), null);
            }
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /**
     * Keeps each file of a multipart upload (field "file") under a new name and answers the URLs that serve it.
     */
    private JSONObject uploadImage(Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) return fail("400", "multipart upload expected", null);
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        JSONArray urls = new JSONArray();
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!part.substring(0, Math.max(split, 0)).contains("name=\"file\"") || !name.find()) continue;
            String fileName = name.group(1);
            String stored = newToken() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
            try {
                Files.write(uploads.resolve(stored), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            urls.add(baseUrl() + "uploads/" + stored);
        }
        return urls.isEmpty() ? fail("400", "no file uploaded", null) : ok(new JSONObject().fluentPut("urls", urls));
    }

    static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("success", true).fluentPut("code", "200").fluentPut("msg", "success")
                .fluentPut("msgKey", "").fluentPut("data", data);
    }

    static JSONObject fail(String code, String msg, String msgKey) {
        return new JSONObject().fluentPut("success", false).fluentPut("code", code).fluentPut("msg", msg)
                .fluentPut("msgKey", msgKey == null ? "" : msgKey).fluentPut("data", null);
    }

    private Object readData(String file) {
        try {
            // the pictures the data names are served here
            return JSON.parse(Files.readString(data.resolve(file)).replace("${backend}", baseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + file, e);
        }
    }

    /** The latest release against the caller's x-app-ver: newer means the app is asked to update. */
    private JSONObject appUpgrade(Call call) {
        JSONObject latest = (JSONObject) readData("app-upgrade.json");
        String current = String.valueOf(call.header("x-app-ver"));
        return ok(new JSONObject().fluentPut("hasNewVersion", compareVersions(latest.getString("version"), current) > 0)
                .fluentPut("isForced", latest.getBooleanValue("forced")).fluentPut("title", latest.getString("title"))
                .fluentPut("content", latest.getString("content")).fluentPut("downloadUrl", latest.getString("downloadUrl")));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Checks the account; on success issues a session, sent in the "sid" header, and answers the user. */
    private JSONObject emailLogin(Call call) {
        String email = call.body.getString("email");
        String password = call.body.getString("password");
        for (Object item : (JSONArray) readData("accounts.json")) {
            JSONObject account = (JSONObject) item;
            if (account.getString("email").equalsIgnoreCase(String.valueOf(email))
                    && account.getString("password").equals(password)) {
                String sid = newToken();
                sessions.put(sid, account);
                call.exchange.getResponseHeaders().set("sid", sid);
                return ok(account.getJSONObject("user"));
            }
        }
        return fail("1001", "Wrong email or password", "C_1001");
    }

    /** Issues an XSRF token with its expiry time. */
    private JSONObject xsrfToken(Call call) {
        String token = newToken();
        long expireTime = System.currentTimeMillis() + XSRF_TOKEN_LIFETIME_MS;
        xsrfTokens.put(token, expireTime);
        return ok(new JSONObject().fluentPut("xsrfToken", token).fluentPut("expireTime", expireTime));
    }

    /** The signed-in user's unread message count; needs a session and a valid XSRF token. */
    private JSONObject unreadCount(Call call) {
        Long expiry = xsrfTokens.get(String.valueOf(call.header("X-xsrf-token")));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return fail("1013", "XSRF token missing or expired", "C_1013");
        }
        JSONObject account = sessions.get(String.valueOf(call.header("sid")));
        if (account == null) {
            return fail("1005", "Please log in first", "C_1005");
        }
        return ok(new JSONObject().fluentPut("count", account.getIntValue("unreadMessages")));
    }

    /** A token for the signed-in user's customer-service chat. */
    private JSONObject customerServiceToken(Call call) {
        if (sessions.get(String.valueOf(call.header("sid"))) == null) {
            return fail("1005", "Please log in first", "C_1005");
        }
        return ok(new JSONObject().fluentPut("token", newToken()));
    }

    /** One page (pageNo from 1, pageSize items) of the recommended shows, and whether more follow. */
    private JSONObject recommend(Call call) {
        JSONArray all = (JSONArray) readData("recommend.json");
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int pageSize = Math.max(1, intParam(call, "pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return ok(new JSONObject().fluentPut("list", new JSONArray(all.subList(from, to)))
                .fluentPut("hasNext", to < all.size()).fluentPut("total", all.size()));
    }

    /** The new-member gift pack, served to every caller, signed in or not. */
    private JSONObject giftPack(Call call) {
        return ok(readData("gift-pack.json"));
    }

    /** A number from the body or, for a GET, the query. */
    private static int intParam(Call call, String name, int fallback) {
        if (call.body.containsKey(name)) return call.body.getIntValue(name);
        String query = call.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return Integer.parseInt(kv[1]);
            }
        }
        return fallback;
    }

    /** The currency of the caller's address, or the default one. */
    private JSONObject queryIp(Call call) {
        JSONObject byAddress = (JSONObject) readData("ip-currency.json");
        String address = call.exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject found = byAddress.getJSONObject(address);
        return ok(found != null ? found : byAddress.getJSONObject("default"));
    }
}
