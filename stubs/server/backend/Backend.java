package backend;

import com.drabetro.zett.deepLinking.UIRouter;
import com.drabetro.zett.network.NativeKeys;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.xxtea.XXTEA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the app's backend (the hosts behind ServiceCreator.BASE_URL and the api-app /
 * api-ru-app hosts of RequestHeaderInterceptor). A JDK HttpServer on 127.0.0.1 speaking the app's
 * envelope: request bodies come as {"data": base64(XXTEA(json))}, answers go out as
 * {code, message, success, data: base64(XXTEA(Resp json))} where the Resp json is
 * {code, data, success, message, total, scoreList}. The XXTEA key is NativeKeys.xxteaKey(), the
 * same key the app uses. State lives in memory: accounts, login tokens, and whatever each part's
 * API class keeps. A route that needs a login answers 555 to a missing or stale Server-Token.
 *
 * The bot shield intercepts a call only when asked to ({@link #interceptNext()}): that one call is answered 405 with
 * the cookie "tt_captcha=required", which the TigerTally stand-in's cptCheck reports as an interception.
 *
 * Each part adds its endpoints in backend/&lt;Part&gt;Api.java (static void register(Backend b),
 * listed in registerAll below) and its seed data in stubs/server/data/&lt;part&gt;.json.
 */
public final class Backend {

    public static final int CODE_OK = 0;
    public static final int CODE_LOGIN_REQUIRED = 555;

    /** An endpoint: answers the data of a successful Resp, a {@link Reply}, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Every part's endpoints; add your part's line under its marker. */
    private static void registerAll(Backend b) {
        // part: core-net
        StartApi.register(b);
        // part: core-utils
        // part: start
        // part: home
        HomeApi.register(b);
        // part: article
        ArticleApi.register(b);
        // part: video
        VideoApi.register(b);
        // part: player
        // part: recommend
        RecommendApi.register(b);
        // part: search
        SearchApi.register(b);
        // part: login-mine
        LoginMineApi.register(b);
        // part: web
        // part: casting
        // part: vendor
        // part: old
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ServerSocket downloads;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final byte[] key = NativeKeys.xxteaKey();

    /** Accounts by user id; each part reads and writes the fields it needs. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Login tokens (the app's Server-Token header) to user ids. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Every call answered, in order: path and request body, for tests to look at. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final AtomicBoolean interceptNext = new AtomicBoolean();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        downloads = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        executor.execute(this::serveDownloads);
    }

    /**
     * The seed files again ({@link #downloadUrl()}files/...) on a plain socket that writes "Content-Length" as web
     * servers do (HttpServer writes "Content-length": Aria, the app's downloader, looks the length up by name in the
     * header map of the JVM's HttpURLConnection, which unlike Android's minds case), and answers byte ranges.
     */
    private void serveDownloads() {
        while (!downloads.isClosed()) {
            try (Socket socket = downloads.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String path = strip(in.readLine().split(" ")[1]);
                String range = null;
                for (String header = in.readLine(); !header.isEmpty(); header = in.readLine()) {
                    if (header.toLowerCase().startsWith("range: bytes=")) {
                        range = header.substring("range: bytes=".length());
                    }
                }
                Path file = Paths.get("stubs", "server", "data").resolve(path).normalize();
                boolean found = path.startsWith("files/") && !path.contains("..") && Files.isRegularFile(file);
                byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
                int from = 0;
                int to = bytes.length - 1;
                if (found && range != null) {
                    String[] ends = range.split("-", -1);
                    from = Integer.parseInt(ends[0]);
                    to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
                }
                String head = !found ? "404 Not Found" : range == null ? "200 OK"
                        : "206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + bytes.length;
                byte[] body = found ? Arrays.copyOfRange(bytes, from, to + 1) : bytes;
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 " + head + "\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                System.out.println("[backend] download /" + path + " " + range + " -> " + body.length + " bytes");
            } catch (IOException | RuntimeException e) {
                // a closed port or a broken request
            }
        }
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static Backend start() {
        return start(0);
    }

    /** Starts a backend on the given port of 127.0.0.1 (0: a free one). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            registerAll(b);
            b.server.start();
            System.out.println("[backend] listening on " + b.url());
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public void stop() {
        server.stop(0);
        try {
            downloads.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, ending in "/": what ServiceCreator's BASE_URL is set to. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL of the plain download port (see serveDownloads), ending in "/". */
    public String downloadUrl() {
        return "http://127.0.0.1:" + downloads.getLocalPort() + "/";
    }

    /** The next call (that one only) is intercepted by the bot shield: its endpoint does not run. */
    public void interceptNext() {
        interceptNext.set(true);
    }

    /** Adds an endpoint; the path is written as in the app's service interfaces ("user/info"). */
    public void route(String path, Handler handler) {
        routes.put(strip(path), handler);
    }

    /** Adds an endpoint for every path under a prefix ("files/"). */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(strip(prefix), handler);
    }

    /**
     * A part's seed data, stubs/server/data/&lt;part&gt;.json, with "{base}" replaced by {@link #url()} and "{scheme}"
     * by the app's link scheme ({@link UIRouter#UISCHEME}).
     */
    public JsonObject data(String part) {
        Path file = Paths.get("stubs", "server", "data", part + ".json");
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", url()).replace("{scheme}", UIRouter.UISCHEME)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed data " + file.toAbsolutePath(), e);
        }
    }

    /** A folder under target/ for files the backend keeps (uploads). */
    public Path filesDir() throws IOException {
        return Files.createDirectories(Paths.get("target", "backend-files"));
    }

    /** Logs a user in: a fresh token the app then sends as Server-Token. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Ends a login: the token is stale from now on. */
    public void dropToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** Ends every login of a user (account closed). */
    public void dropTokensOf(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** The user id a token belongs to, or null when it is missing or stale. */
    public String userOf(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    // ---- the envelope ----

    private void serve(HttpExchange ex) throws IOException {
        String path = strip(ex.getRequestURI().getPath());
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    handler = e.getValue();
                }
            }
        }
        try {
            if (handler == null) {
                System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> 404");
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (interceptNext.compareAndSet(true, false)) {
                System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> intercepted");
                ex.getResponseHeaders().add("Set-Cookie", "tt_captcha=required");
                send(ex, 405, "text/plain", "captcha required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(this, ex, path);
            calls.add(call);
            Reply reply;
            try {
                Object answer = handler.handle(call);
                if (answer instanceof File) {
                    File f = (File) answer;
                    send(ex, 200, f.contentType, f.bytes);
                    return;
                }
                reply = answer instanceof Reply ? (Reply) answer : new Reply(CODE_OK, answer, "success");
            } catch (Fail f) {
                reply = new Reply(f.code, null, f.getMessage());
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " " + call.body + " -> " + reply.code);
            send(ex, 200, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String envelope(Reply reply) {
        Map<String, Object> resp = new HashMap<>();
        resp.put("code", reply.code);
        resp.put("data", reply.data);
        resp.put("success", reply.code == CODE_OK);
        resp.put("message", reply.message == null ? "" : reply.message);
        resp.put("total", reply.total);
        resp.put("scoreList", reply.scoreList);
        JsonObject outer = new JsonObject();
        outer.addProperty("code", reply.code);
        outer.addProperty("success", reply.code == CODE_OK);
        outer.addProperty("message", reply.message == null ? "" : reply.message);
        outer.addProperty("data", XXTEA.encryptToBase64String(GSON.toJson(resp).getBytes(StandardCharsets.UTF_8), key));
        return outer.toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its path, the app's headers and the decrypted JSON body. */
    public static final class Call {
        private final Backend backend;
        public final String method;
        public final String path;
        public final JsonObject body;
        public final Map<String, String> query = new HashMap<>();
        private final Map<String, List<String>> headers;

        Call(Backend backend, HttpExchange ex, String path) throws IOException {
            this.backend = backend;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            JsonObject parsed = new JsonObject();
            if (bytes.length > 0) {
                JsonElement wrapped = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                String data = wrapped.getAsJsonObject().get("data").getAsString();
                String plain = data.isEmpty() ? "" : XXTEA.decryptBase64StringToString(data, backend.key);
                if (plain == null) {
                    throw new Fail(400, "bad envelope");
                }
                JsonElement json = plain.isEmpty() ? null : JsonParser.parseString(plain);
                if (json != null && json.isJsonObject()) {
                    parsed = json.getAsJsonObject();
                } else if (json != null) {
                    parsed.add("value", json);
                }
            }
            this.body = parsed;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The login token the app sends as Server-Token (empty when logged out). */
        public String token() {
            String token = header("Server-Token");
            return token == null ? "" : token;
        }

        /** "zh" or "ru", from the Language header. */
        public String language() {
            return "ru".equals(header("Language")) ? "ru" : "zh";
        }

        public String deviceId() {
            return header("Device-Id");
        }

        /** The push token the app sends as Token. */
        public String pushToken() {
            return header("Token");
        }

        /** The logged-in user's id, or null. */
        public String userId() {
            return backend.userOf(token());
        }

        /** The logged-in user's account; a missing or stale token answers 555. */
        public JsonObject requireUser() {
            String id = userId();
            JsonObject user = id == null ? null : backend.users.get(id);
            if (user == null) {
                throw new Fail(CODE_LOGIN_REQUIRED, "ru".equals(language()) ? "Сеанс истёк, войдите снова" : "登录已过期，请重新登录");
            }
            return user;
        }

        /** A body field as a string, or null. */
        public String string(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String name, int fallback) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
        }
    }

    /** An answer with a code other than 0, or with a total (paged lists). */
    public static final class Reply {
        public final int code;
        public final Object data;
        public final String message;
        public int total;
        public List<Object> scoreList = new ArrayList<>();

        public Reply(int code, Object data, String message) {
            this.code = code;
            this.data = data;
            this.message = message;
        }

        public static Reply page(List<?> items, int total) {
            Reply r = new Reply(CODE_OK, items, "success");
            r.total = total;
            return r;
        }
    }

    /** An answer that is not the envelope: a file as it is (images, pages). */
    public static final class File {
        final String contentType;
        final byte[] bytes;

        public File(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler: the Resp carries this code and message. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
