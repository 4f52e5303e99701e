// Stand-in for the app's REST backend (service/APIEndPoint.java), which cannot be had.
// An in-memory HTTP server on loopback that does the real work on seeded data (Data.java).
// Tests call Backend.start() for the base URL and Backend.reset() between tests; it also runs on
// its own: java backend.Backend [port].
//
// Areas add endpoints from their own files: a class backend.<Area>Routes with a
// `static void register()` that calls Backend.register(path, route) (and Backend.onReset(hook)
// for state kept outside Data), listed in registerAreas().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    /** One endpoint. The returned object is written as JSON (a Blob as raw bytes, null as no body). */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** A multipart file part. */
    public static final class Upload {
        public final String filename, contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Raw bytes with a content type, returned by a route instead of JSON (e.g. an image). */
    public static final class Blob {
        public final String contentType;
        public final byte[] bytes;

        public Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final String COOKIE = "SESSION";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final List<Runnable> RESET_HOOKS = new ArrayList<>();
    private static HttpServer server;
    private static int port; // kept across stop(), so the app's server setting stays right
    private static String startedBase = "http://127.0.0.1:8080/";
    private static String requestBase; // base URL as the current request's client sees it

    static {
        registerAreas();
        reset();
    }

    private Backend() {
    }

    // ------------------------------------------------------------------ public API

    /** Starts the server once per process on an ephemeral loopback port; returns "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (server == null) launch(port);
        return startedBase;
    }

    /** Stops the server, as a lost network would; the next start() comes back on the same port. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** Re-seeds all state (Data, sessions) and runs the areas' reset hooks. */
    public static synchronized void reset() {
        Data.seed();
        for (Runnable hook : RESET_HOOKS) hook.run();
    }

    /** Registers a route; the path is matched with or without leading/trailing slashes. Returns the route it replaces. */
    public static synchronized Route register(String path, Route route) {
        return ROUTES.put(key(path), route);
    }

    /** Runs after every reset (and once at start) to re-create state an area keeps outside Data. */
    public static synchronized void onReset(Runnable hook) {
        RESET_HOOKS.add(hook);
    }

    /** Absolute URL on this server for a relative path, e.g. url("uploads/a.png"). */
    public static String url(String relative) {
        String base = requestBase != null ? requestBase : startedBase;
        return base + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /** Builds a JSON object: map("code", 200, "message", "ok"). Null values are left out. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A random hex string (session ids, tokens, file names). */
    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        synchronized (Backend.class) {
            launch(port);
        }
        System.out.println(startedBase);
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ request

    /** One HTTP request as a route sees it. */
    public static final class Request {
        public final String method, path;
        /** Query, form and multipart text values, merged (body values win). */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts by field name (e.g. "uploadFile"). */
        public final Map<String, Upload> files = new LinkedHashMap<>();
        private final Map<String, String> headers = new HashMap<>();
        private final String cookieSession;
        private Data.User user;
        private int status = 200;
        private String setCookie;

        private Request(HttpExchange ex, String path, byte[] body) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), String.join("; ", h.getValue()));
            }
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            String type = header("content-type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), params, files);
            }
            cookieSession = cookie(header("cookie"));
            resolveUser();
        }

        /** Session cookie first; otherwise an `email` naming a known user (token must match if sent). */
        private void resolveUser() {
            if (cookieSession != null) user = Data.sessions.get(cookieSession);
            if (user != null) return;
            Data.User byEmail = Data.user(param("email"));
            String token = param("token");
            if (byEmail != null && (token == null || token.isEmpty() || token.equals(byEmail.token))) {
                login(byEmail); // re-issue the cookie so the client's jar holds a live session again
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The value, or null if absent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The trimmed value, or def if absent or blank. */
        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long longParam(String name, long def) {
            try {
                return Long.parseLong(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public Upload file(String field) {
            return files.get(field);
        }

        /** The session user, or null for a guest. */
        public Data.User user() {
            return user;
        }

        public void status(int code) {
            status = code;
        }

        /** Starts a new session for u and sets the SESSION cookie. */
        public void login(Data.User u) {
            if (cookieSession != null) Data.sessions.remove(cookieSession);
            String id = randomHex(16);
            Data.sessions.put(id, u);
            user = u;
            setCookie = COOKIE + "=" + id + "; Path=/";
        }

        /** Drops the current session and clears the cookie. */
        public void logout() {
            if (cookieSession != null) Data.sessions.remove(cookieSession);
            user = null;
            setCookie = COOKIE + "=; Path=/; Max-Age=0";
        }
    }

    // ------------------------------------------------------------------ server

    private static void launch(int port) {
        try {
            final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", Backend::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts it, so the
            // server never keeps a test or host JVM alive.
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            Backend.port = s.getAddress().getPort();
            startedBase = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = key(ex.getRequestURI().getPath());
            int status;
            String contentType;
            byte[] out;
            String setCookie;
            synchronized (Backend.class) {
                String host = ex.getRequestHeaders().getFirst("Host");
                requestBase = host != null ? "http://" + host + "/" : null;
                try {
                    Request r = new Request(ex, path, body);
                    Route route = ROUTES.get(path);
                    Object result;
                    if (route != null) {
                        result = route.handle(r);
                    } else if (Data.files.containsKey(path) && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
                        result = Data.files.get(path);
                    } else {
                        r.status(404);
                        result = map("code", 404, "message", "Not found: /" + path);
                    }
                    status = r.status;
                    setCookie = r.setCookie;
                    if (result instanceof Blob) {
                        contentType = ((Blob) result).contentType;
                        out = ((Blob) result).bytes;
                    } else {
                        contentType = "application/json; charset=utf-8";
                        out = result == null ? new byte[0] : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                    }
                } finally {
                    requestBase = null;
                }
            }
            if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
            ex.getResponseHeaders().set("Content-Type", contentType);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
            if (!head && out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] out = GSON.toJson(map("code", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** "/product/products/" and "product/products" give the same key. */
    private static String key(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** Each area's routes; an area adds its *Routes class here. */
    private static void registerAreas() {
        AuthRoutes.register();
        ShopRoutes.register();
        SocialRoutes.register();
        ParentRoutes.register();
        GameRoutes.register();
    }

    // ------------------------------------------------------------------ parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(COOKIE + "=") && p.length() > COOKIE.length() + 1) return p.substring(COOKIE.length() + 1);
        }
        return null;
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** Text parts go to params as UTF-8; parts with a filename go to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd < 0 || headerEnd > next) break;
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) files.put(name, new Upload(filename, type, content));
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String header, String attr) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
