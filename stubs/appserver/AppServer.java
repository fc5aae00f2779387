/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement on
 * the JDK's built-in HTTP server, data in memory (see Api), Gson for JSON. It answers the API
 * (index.php?g=api&m=..&a=..), stores uploaded files like the OSS object store (PUT/GET of
 * /<bucket>/<key>, path style, or /<key> with the bucket in the Host), serves the update apk, small
 * placeholder images and HTML pages.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

    /** A 1x1 PNG, served for the seed's placeholder images under /static/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] APK = "PK\u0003\u0004 zhuangxiuge update package (stand-in)".getBytes(StandardCharsets.ISO_8859_1);

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    /** OSS objects by "bucket/key", and the same bytes by "key" alone for the public image urls. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, byte[]> byKey = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> types = new ConcurrentHashMap<String, String>();
    private boolean stopped;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        api = new Api(this);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // the client has gone
                }
            } finally {
                ex.close();
            }
        });
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("appserver: cannot bind port " + port, e);
        }
    }

    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What ApiUrls.BASE_URL is set to: http://127.0.0.1:port/index.php */
    public String baseUrl() {
        return rootUrl() + "index.php";
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code made for this phone number, or null. */
    public String smsCode(String tel) {
        return api.smsCode(tel);
    }

    /** Copies of the kept records of one kind: users, sms, projects, participants, progress, guestbook,
     *  guest_replies, evaluations, collects, likes, recommends, complaints, appeals, opinions, notices. */
    public List<Map<String, Object>> table(String name) {
        return api.table(name);
    }

    /** The bytes stored by the object store under "bucket/key" or "key", or null. */
    public byte[] object(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        byte[] b = objects.get(p);
        return b != null ? b : byKey.get(p);
    }

    /** The seed data (enum, launch_ad, banner, activity, update), live: a test may change it. */
    public JsonObject seed() {
        return api.seed;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer s = start(port);
        System.out.println("appserver running at " + s.baseUrl());
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // Not getRawPath: the OSS SDK reached by IP asks for "//<key>", whose first part a URI reads as a host
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "");
        if (path.startsWith("/index.php")) {
            api(ex, path);
        } else if (path.startsWith("/download/") && !"PUT".equals(method)) {
            send(ex, 200, "application/vnd.android.package-archive", "HEAD".equals(method) ? null : APK);
        } else if (path.startsWith("/static/") && !"PUT".equals(method)) {
            send(ex, 200, "image/png", "HEAD".equals(method) ? null : PNG);
        } else if ("/".equals(path)) {
            send(ex, 200, "text/html; charset=utf-8", Api.page("客服中心", "<p>您好，请问有什么可以帮您？</p>").getBytes(StandardCharsets.UTF_8));
        } else {
            String key = decode(path.substring(1).replace("+", "%2B"));
            // Virtual-hosted style (the OSS SDK reached by IP): a Host "<bucket>.oss-….aliyuncs.com" names the bucket
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.endsWith(".aliyuncs.com")) key = host.substring(0, host.indexOf('.')) + "/" + key.replaceAll("^/+", "");
            ossRequest(ex, method, key);
        }
    }

    private void api(HttpExchange ex, String rawPath) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // A malformed constant may glue the query to the path: /index.php&a=apply_code
        int amp = rawPath.indexOf('&');
        if (amp > 0) parseForm(rawPath.substring(amp + 1), params);
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if ((ct != null && ct.contains("json")) || text.trim().startsWith("{")) {
                try {
                    JsonObject o = gson.fromJson(text, JsonObject.class);
                    for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } catch (RuntimeException notJson) {
                    parseForm(text, params);
                }
            } else {
                parseForm(text, params);
            }
        }
        Api.Reply r = api.call(params);
        if (r.html != null) {
            send(ex, 200, "text/html; charset=utf-8", r.html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("code", r.code);
        env.put("msg", r.msg);
        env.put("data", r.data == null ? "" : r.data);
        System.out.println("[appserver] " + params + " -> " + r.code + " " + r.msg);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static final SimpleDateFormat RFC822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    static {
        RFC822.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /** The OSS object store, path style: /<bucket>/<key>; GET also takes the public form /<key>. */
    private void ossRequest(HttpExchange ex, String method, String path) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] body = readAll(ex.getRequestBody());
            int slash = path.indexOf('/');
            if (slash <= 0 || slash == path.length() - 1) {
                send(ex, 400, "application/xml", error("InvalidObjectName", path));
                return;
            }
            objects.put(path, body);
            byKey.put(path.substring(slash + 1), body);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            types.put(path, ct == null ? "application/octet-stream" : ct);
            h.set("ETag", "\"" + md5(body) + "\"");
            System.out.println("[appserver] OSS PUT " + path + " (" + body.length + " bytes)");
            send(ex, 200, null, new byte[0]);
            return;
        }
        String key = objects.containsKey(path) ? path : null;
        byte[] b = key != null ? objects.get(key) : byKey.get(path);
        if ("DELETE".equals(method)) {
            if (key != null) {
                objects.remove(key);
                byKey.remove(key.substring(key.indexOf('/') + 1));
            }
            send(ex, 204, null, null);
            return;
        }
        if (b == null) {
            send(ex, 404, "application/xml", "HEAD".equals(method) ? null : error("NoSuchKey", path));
            return;
        }
        String type = types.get(key != null ? key : "");
        if (type == null) type = guessType(path);
        h.set("ETag", "\"" + md5(b) + "\"");
        synchronized (RFC822) {
            h.set("Last-Modified", RFC822.format(new Date()));
        }
        if ("HEAD".equals(method)) {
            h.set("Content-Type", type);
            h.set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, b);
    }

    // ---------------------------------------------------------------------------------------------

    private static byte[] error(String code, String key) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                + "</Message><Key>" + key + "</Key><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String guessType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
