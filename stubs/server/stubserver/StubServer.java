/*
 * StubServer: a small stand-in for the backend of the com.other.love app, for tests only.
 * It is NOT the real server and was written from the app's client code alone. This file holds
 * the HTTP side: binding to 127.0.0.1, form and multipart parsing, dispatch on the "action"
 * field, JSON answers and serving the stored photo/audio files back by GET.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One action: reads the request fields, changes the store, returns the JSON object. */
    interface Action {
        Map<String, Object> run(Store s, Req r);
    }

    /** A parsed request: text fields (form or multipart text parts) and file parts. */
    static final class Req {
        final String action;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String action) {
            this.action = action;
        }

        /** The raw value, or null when the field was not sent. */
        String get(String k) {
            return fields.get(k);
        }

        /** The trimmed value, or "" when absent. */
        String opt(String k) {
            String v = fields.get(k);
            return v == null ? "" : v.trim();
        }

        /** The trimmed value; a missing or blank field fails the action with res "1". */
        String need(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw new Fail("missing field: " + k);
            return v;
        }
    }

    /** One file part of a multipart body. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** Thrown by actions to answer {"res": res, "msg": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String res;

        Fail(String msg) {
            this("1", msg);
        }

        Fail(String res, String msg) {
            super(msg);
            this.res = res;
        }
    }

    /** The in-memory state. Tests may read it (synchronize on it). */
    public final Store store;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Action> actions = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        // Without TCP_NODELAY each small answer waits for the client's delayed ACK (about 40 ms).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountActions.register(actions);
        OnboardingActions.register(actions);
        ProfileActions.register(actions);
        MatchActions.register(actions);
        CoupleActions.register(actions);
        PayActions.register(actions);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the app posts to baseUrl() + "login_api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.deleteFiles();
    }

    /** The names of all actions this stand-in answers. */
    public java.util.Set<String> actionNames() {
        return new java.util.TreeSet<>(actions.keySet());
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.println("stand-in backend (not the real server); POST " + s.baseUrl() + "login_api/");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            // exit
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            int files = path.indexOf("/files/");
            if (("GET".equals(method) || "HEAD".equals(method)) && files >= 0) {
                serveFile(ex, path.substring(files + 7), "HEAD".equals(method));
            } else if ("POST".equals(method) && (path.endsWith("login_api/") || path.endsWith("login_api"))) {
                answer(ex, 200, gson.toJson(dispatch(ex)));
            } else {
                answer(ex, 404, gson.toJson(result("1", "not found: " + method + " " + path)));
            }
        } catch (RuntimeException e) {
            answer(ex, 200, gson.toJson(result("1", "server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Upload> uploads = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, fields);
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = param(type, "boundary");
            if (boundary == null) return result("1", "multipart body without boundary");
            parseMultipart(body, boundary, fields, uploads);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String name = fields.get("action");
        Action a = name == null ? null : actions.get(name.trim());
        if (a == null) return result("1", name == null ? "no action given" : "unknown action: " + name);
        Req r = new Req(name.trim());
        r.fields.putAll(fields);
        r.files.putAll(uploads);
        synchronized (store) {
            try {
                store.touch(r);
                Map<String, Object> out = a.run(store, r);
                return out == null ? Store.ok() : out;
            } catch (Fail f) {
                return result(f.res, f.getMessage());
            }
        }
    }

    private static Map<String, Object> result(String res, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("res", res);
        m.put("msg", msg);
        return m;
    }

    private static void answer(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private void serveFile(HttpExchange ex, String name, boolean head) throws IOException {
        File f = store.file(name);
        if (f == null) {
            answer(ex, 404, gson.toJson(result("1", "no such file: " + name)));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", Store.mimeOf(name));
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, f.length());
        try (InputStream in = new FileInputStream(f); OutputStream os = ex.getResponseBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        }
    }

    // ------------------------------------------------------------------ body parsing

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded, UTF-8. */
    static void parseForm(String body, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts become fields, parts with a filename become uploads. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                               Map<String, Upload> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end - 1 >= start && body[end - 1] == '\n') end -= 1;
            int skip = 4;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > end) {
                hdrEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                skip = 2;
            }
            if (hdrEnd >= 0 && hdrEnd <= end) {
                String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, Math.min(hdrEnd + skip, end), end);
                Matcher n = NAME.matcher(headers);
                Matcher fn = FILENAME.matcher(headers);
                if (n.find()) {
                    if (fn.find()) uploads.put(n.group(1), new Upload(fn.group(1), data));
                    else fields.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String param(String header, String name) {
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.toLowerCase().startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }
}
