package stubserver;

/*
 * STAND-IN: the local API server the app talks to instead of its real REST backend (loopback only).
 * Plain Java on the JDK's com.sun.net.httpserver, Gson for JSON. Not part of the app.
 *
 * Start in-process (tests):   ApiServer server = ApiServer.start();   server.reset();   ... server.requests()
 *   (once per JVM; a new Robolectric sandbox's start() stops the earlier sandbox's server and binds anew;
 *   if another process holds the port, start() waits up to 3 minutes for it)
 * Tests can also: server.expire(token) (answers 401/4002), server.revoke(token) (401/4001),
 *   server.requests("POST", "oauth/token"), server.state() to read or set seed data.
 * Start standalone:           see stubs/README.md (main(String[]) below; port from -Dstub.port, default 8765)
 *
 * HOW ANOTHER HELPER ADDS ENDPOINTS
 *   1. Write stubs/stubserver/<Area>Api.java:
 *
 *        package stubserver;
 *        public final class PlacesApi implements ApiServer.Area {
 *            @Override public void register(ApiServer s) {
 *                s.get("api/places/{place_id}", req -> {
 *                    JsonObject place = s.find(s.list("places"), "id", req.path("place_id"));
 *                    if (place == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Place not found");
 *                    return ApiServer.data(place);                   // {"data": {...}}
 *                });
 *            }
 *        }
 *
 *   2. Register it with one line in AREAS below:   "stubserver.PlacesApi",
 *      (areas are loaded by name, so a missing or not yet compiling file does not break this one).
 *
 *   Routes: get/post/put/delete(pattern, handler). Patterns are matched without a leading "/" and
 *   without the query; "{name}" is a path parameter (req.path("name")). When several patterns match,
 *   the one with the most literal segments wins ("api/offers/responses" over "api/offers/{id}").
 *   Handlers return a Resp: ApiServer.data(x) for {"data": x}, ApiServer.json(x) for x unwrapped,
 *   ApiServer.success() for {"success":true}, or throw ApiError(status, code, name, message)
 *   (.member(json) .field("email", "is invalid")) for the error body {code,name,message,member,errors}.
 *   Request access: req.param(name) (query, then form/multipart field, then JSON body), req.query(name),
 *   req.form(name), req.json(), req.part(name) (multipart), req.header(name), req.body().
 *   Authentication: s.member(req) is the member of the access token (Authorization: Bearer <t> or
 *   access_token in query/form), or throws the 401 the interceptors read; s.memberOrNull(req) does not throw.
 *   State: everything lives in the JSON tree loaded from stubs/stubserver/seed.json: s.state() (a JsonObject),
 *   s.list("key") (a JsonArray under a top-level key), s.obj("key"). Put your seed under your own
 *   top-level key in seed.json. Mutate that tree for state; reset() reloads it (and clears tokens and
 *   recorded requests), so tests start from the seed. For extra non-JSON state use s.onReset(Runnable).
 *   Dates: ApiServer.date(millis) gives Controller's format yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (UTC).
 *   Numbers: ApiServer.intParam(req, "page", 1).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Area files, loaded by name; one line each. */
    private static final String[] AREAS = {
            "stubserver.CoreApi",
            "stubserver.PlacesApi",
            "stubserver.OffersApi",
            "stubserver.ActivitiesApi",
            "stubserver.OrdersApi",
            "stubserver.DevicesApi",
    };

    public interface Area {
        void register(ApiServer server);
    }

    public interface Handler {
        Resp handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ApiServer instance;

    private final HttpServer http;
    private final int port;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final List<Runnable> resetHooks = new CopyOnWriteArrayList<>();
    /** access token -> token record */
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile JsonObject state;
    private final Owner owner;

    // ------------------------------------------------------------------ lifecycle

    /** Starts the server once per JVM (127.0.0.1, port from -Dstub.port, default 8765) and returns it. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            int port = Integer.parseInt(System.getProperty("stub.port", "8765"));
            // Robolectric loads this class once per sandbox: a server of an earlier sandbox in this JVM
            // (found by its owner thread) gives up the port first.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().equals(Owner.name(port))) {
                    try {
                        t.getClass().getMethod("shutdown").invoke(t);
                    } catch (ReflectiveOperationException ignored) {
                    }
                }
            }
            instance = new ApiServer(port);
        }
        return instance;
    }

    /** A parked daemon thread that names the running server, so another class loader can stop it. */
    public static final class Owner extends Thread {
        private final ApiServer server;

        Owner(ApiServer server) {
            super(name(server.port));
            this.server = server;
            setDaemon(true);
        }

        static String name(int port) {
            return "stubserver-owner-" + port;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        public void shutdown() {
            server.stop();
        }
    }

    /** Frees the port (start() of this class loader then makes a new server). */
    public void stop() {
        http.stop(0);
        owner.interrupt();
        synchronized (ApiServer.class) {
            if (instance == this) instance = null;
        }
    }

    private ApiServer(int port) {
        this.port = port;
        this.state = loadSeed();
        for (String name : AREAS) {
            Area area;
            try {
                area = (Area) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                continue; // that area is not written / not compiled yet
            }
            area.register(this);
        }
        this.http = bind(port);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        owner = new Owner(this);
        owner.start();
    }

    /** Binds loopback; when another process holds the port (another test run), waits up to 3 minutes. */
    private static HttpServer bind(int port) {
        long until = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            } catch (BindException e) {
                if (System.currentTimeMillis() > until) throw new IllegalStateException("port " + port + " busy", e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start();
        System.out.println("stub API server on http://127.0.0.1:" + s.port + "/ (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Reloads the seed data, forgets issued tokens and recorded requests. */
    public synchronized void reset() {
        state = loadSeed();
        tokens.clear();
        requests.clear();
        for (Runnable r : resetHooks) r.run();
    }

    public void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    /** What the server received so far, oldest first. */
    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** Recorded requests of one method and path (path without leading "/", e.g. "oauth/token"). */
    public List<Recorded> requests(String method, String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.method.equalsIgnoreCase(method) && r.path.equals(path)) out.add(r);
        }
        return out;
    }

    private static JsonObject loadSeed() {
        try (Reader r = openSeed()) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static Reader openSeed() throws IOException {
        String file = System.getProperty("stub.seed");
        if (file == null) {
            File f = new File("stubs/stubserver/seed.json");
            if (f.isFile()) file = f.getPath();
        }
        if (file != null) return Files.newBufferedReader(new File(file).toPath(), StandardCharsets.UTF_8);
        InputStream in = ApiServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json not on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ state

    public JsonObject state() {
        return state;
    }

    /** The array under a top-level key of the seed (created empty when absent). */
    public JsonArray list(String key) {
        JsonElement e = state.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            state.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** The object under a top-level key of the seed (created empty when absent). */
    public JsonObject obj(String key) {
        JsonElement e = state.get(key);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            state.add(key, e);
        }
        return e.getAsJsonObject();
    }

    /** First object of the array whose field equals value (compared as strings), or null. */
    public JsonObject find(JsonArray array, String field, Object value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (!e.isJsonObject()) continue;
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && str(f).equalsIgnoreCase(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The next free integer id in an array of objects with an "id" field. */
    public static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                try {
                    max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
                } catch (RuntimeException ignored) {
                }
            }
        }
        return max + 1;
    }

    private static String str(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ------------------------------------------------------------------ tokens and members

    public static final class Token {
        public final String accessToken;
        public volatile String refreshToken;
        /** member id, or null for a client-credentials token */
        public final String memberId;
        public final long createdAt;
        public volatile long expiresIn;
        public volatile boolean revoked;

        Token(String accessToken, String refreshToken, String memberId, long createdAt, long expiresIn) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.memberId = memberId;
            this.createdAt = createdAt;
            this.expiresIn = expiresIn;
        }

        public boolean expired() {
            return System.currentTimeMillis() >= createdAt + expiresIn * 1000L;
        }
    }

    /** 64 word characters. */
    public String newToken() {
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(64);
        for (int i = 0; i < 64; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Issues a fresh access/refresh token pair for a member (memberId null: client token). */
    public Token issueToken(String memberId, long expiresInSeconds) {
        Token t = new Token(newToken(), newToken(), memberId, System.currentTimeMillis(), expiresInSeconds);
        tokens.put(t.accessToken, t);
        return t;
    }

    public Token token(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    public Token tokenByRefresh(String refreshToken) {
        if (refreshToken == null) return null;
        for (Token t : tokens.values()) {
            if (refreshToken.equals(t.refreshToken)) return t;
        }
        return null;
    }

    /** A refresh token is good once: after use it no longer refreshes. */
    public void removeRefresh(Token t) {
        t.refreshToken = null;
    }

    public void removeToken(Token t) {
        tokens.remove(t.accessToken);
    }

    /** For tests: makes a token answer 401/4002 (expired) from now on. */
    public void expire(String accessToken) {
        Token t = tokens.get(accessToken);
        if (t != null) t.expiresIn = -1;
    }

    /** For tests: makes a token answer 401/4001 (revoked) from now on. */
    public void revoke(String accessToken) {
        Token t = tokens.get(accessToken);
        if (t != null) t.revoked = true;
    }

    /** The access token a request carries: Authorization: Bearer x (not "id:secret", not "null"), else access_token. */
    public static String accessToken(Req req) {
        String auth = req.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = auth.substring(7).trim();
            if (!t.isEmpty() && !t.equals("null") && !t.contains(":")) return t;
        }
        String q = req.query("access_token");
        if (q != null && !q.isEmpty()) return q;
        String f = req.form("access_token");
        return f == null || f.isEmpty() ? null : f;
    }

    /**
     * The member of the request's token. Throws 401: 4000 no/unknown token, 4001 revoked, 4002 expired,
     * 4003 the member no longer exists.
     */
    public JsonObject member(Req req) {
        String at = accessToken(req);
        if (at == null) throw new ApiError(401, 4000, "invalid_token", "The access token is missing");
        Token t = tokens.get(at);
        if (t == null) throw new ApiError(401, 4000, "invalid_token", "The access token is invalid");
        if (t.revoked) throw new ApiError(401, 4001, "revoked_token", "The access token was revoked");
        if (t.expired()) throw new ApiError(401, 4002, "expired_token", "The access token expired");
        if (t.memberId == null) throw new ApiError(401, 4000, "invalid_token", "The access token has no member");
        JsonObject m = find(list("members"), "id", t.memberId);
        if (m == null) throw new ApiError(401, 4003, "member_not_found", "The member no longer exists");
        return m;
    }

    public JsonObject memberOrNull(Req req) {
        try {
            return member(req);
        } catch (ApiError e) {
            return null;
        }
    }

    /**
     * A request from the app as a client: a valid token of any kind, or client_id and client_secret that
     * match the seed's "clients". Throws 401/4000 otherwise.
     */
    public void client(Req req) {
        String id = req.param("client_id");
        String secret = req.param("client_secret");
        if (id != null && secret != null) {
            for (JsonElement c : list("clients")) {
                JsonObject o = c.getAsJsonObject();
                if (id.equals(o.get("client_id").getAsString()) && secret.equals(o.get("client_secret").getAsString())) return;
            }
            throw new ApiError(401, 4000, "invalid_client", "Client authentication failed");
        }
        String at = accessToken(req);
        Token t = token(at);
        if (t == null) throw new ApiError(401, 4000, "invalid_token", "The access token is invalid");
        if (t.revoked) throw new ApiError(401, 4001, "revoked_token", "The access token was revoked");
        if (t.expired()) throw new ApiError(401, 4002, "expired_token", "The access token expired");
    }

    // ------------------------------------------------------------------ routing

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = strip(pattern).split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    public void route(String method, String pattern, Handler handler) {
        Route route = new Route(method.toUpperCase(Locale.ROOT), pattern, handler);
        for (Route r : routes) {
            if (r.method.equals(route.method) && String.join("/", r.parts).equals(String.join("/", route.parts))) {
                System.err.println("stub API: " + method + " " + pattern + " registered twice; the first one answers");
            }
        }
        routes.add(route);
    }

    public void get(String pattern, Handler h) {
        route("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        route("POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        route("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        route("DELETE", pattern, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = null;
        try {
            req = new Req(ex);
            requests.add(new Recorded(req));
            synchronized (this) { // one request at a time on the JSON state
                resp = dispatch(req);
            }
        } catch (ApiError e) {
            resp = e.toResp();
        } catch (Exception e) {
            e.printStackTrace();
            resp = new ApiError(500, 5000, "server_error", String.valueOf(e)).toResp();
        }
        byte[] out = resp.bytes;
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = resp.status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        String[] path = req.path.split("/");
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.parts.length == path.length && r.match(r.method, path) != null) pathKnown = true;
            Map<String, String> p = r.match(req.method, path);
            if (p != null && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = p;
            }
        }
        if (best == null) {
            if (pathKnown) throw new ApiError(405, 4050, "method_not_allowed", req.method + " /" + req.path);
            throw new ApiError(404, 4040, "not_found", "No route for " + req.method + " /" + req.path);
        }
        req.pathParams = bestParams;
        Resp r = best.handler.handle(req);
        return r == null ? success() : r;
    }

    // ------------------------------------------------------------------ responses

    public static final class Resp {
        public final int status;
        public final String body;
        public final byte[] bytes;
        public final String contentType;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Resp(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            this.contentType = contentType;
        }

        /** Raw bytes (images, HTML). */
        public Resp(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.body = null;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        public Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** {"data": x} (x: JsonElement, or any object Gson can write). */
    public static Resp data(Object x) {
        JsonObject o = new JsonObject();
        o.add("data", toJson(x));
        return new Resp(200, GSON.toJson(o), "application/json; charset=utf-8");
    }

    /** x as it is (Authentication, GET api/profile, bare arrays, string literals). */
    public static Resp json(Object x) {
        return json(200, x);
    }

    public static Resp json(int status, Object x) {
        return new Resp(status, GSON.toJson(toJson(x)), "application/json; charset=utf-8");
    }

    /** {"success": true} for SuccessResponse endpoints. */
    public static Resp success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return json(o);
    }

    public static JsonElement toJson(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        return GSON.toJsonTree(x);
    }

    /** A deep copy, so a handler can shape an answer without touching the state. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Controller's date format, UTC. */
    public static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** One page of a list answer: {key: [...], total_entries, page, per_page} from page/per_page. */
    public static JsonObject page(Req req, List<JsonObject> all, String key, int defaultPerPage) {
        int perPage = Math.max(1, intParam(req, "per_page", defaultPerPage));
        int page = Math.max(1, intParam(req, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) items.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add(key, items);
        out.addProperty("total_entries", all.size());
        out.addProperty("page", page);
        out.addProperty("per_page", perPage);
        return out;
    }

    public static int intParam(Req req, String name, int def) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double doubleParam(Req req, String name, double def) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The error body {code,name,message,member,errors} with an HTTP status. */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final int code;
        public final String name;
        private JsonObject member;
        private JsonObject errors;

        public ApiError(int status, int code, String name, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.name = name;
        }

        public ApiError member(JsonObject member) {
            this.member = member;
            return this;
        }

        /** Adds one message to a field's list in "errors". */
        public ApiError field(String field, String message) {
            if (errors == null) errors = new JsonObject();
            if (!errors.has(field)) errors.add(field, new JsonArray());
            errors.getAsJsonArray(field).add(message);
            return this;
        }

        public boolean hasFieldErrors() {
            return errors != null && errors.size() > 0;
        }

        public Resp toResp() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("name", name);
            o.addProperty("message", getMessage());
            if (member != null) o.add("member", member);
            if (errors != null) o.add("errors", errors);
            return new Resp(status, GSON.toJson(o), "application/json; charset=utf-8");
        }
    }

    // ------------------------------------------------------------------ requests

    /** One multipart part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public static final class Req {
        public final String method;
        /** without leading "/" and without the query */
        public final String path;
        public final String rawQuery;
        public final byte[] bodyBytes;
        public final String contentType;
        private final Map<String, List<String>> query;
        private final Map<String, List<String>> form;
        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private final List<Part> parts;
        private JsonElement json;
        Map<String, String> pathParams = Collections.emptyMap();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = strip(ex.getRequestURI().getRawPath() == null ? "" : decode(ex.getRequestURI().getRawPath()));
            rawQuery = ex.getRequestURI().getRawQuery();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            bodyBytes = readAll(ex.getRequestBody());
            String ct = headers.get("Content-Type");
            contentType = ct == null ? "" : ct;
            query = parseForm(rawQuery);
            String lower = contentType.toLowerCase(Locale.ROOT);
            form = lower.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(bodyBytes, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            parts = lower.startsWith("multipart/") ? parseMultipart(bodyBytes, contentType) : new ArrayList<>();
            for (Part p : parts) {
                if (p.filename == null) form.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p.text());
            }
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String header(String name) {
            return headers.get(name);
        }

        public Map<String, String> headers() {
            return Collections.unmodifiableMap(headers);
        }

        public String query(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** All values of a query key, e.g. "categories[]". */
        public List<String> queryAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : new ArrayList<>(v);
        }

        public Map<String, List<String>> queryMap() {
            return Collections.unmodifiableMap(query);
        }

        /** A form field (urlencoded body, or a non-file multipart part). */
        public String form(String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public Map<String, List<String>> formMap() {
            return Collections.unmodifiableMap(form);
        }

        public Part part(String name) {
            for (Part p : parts) if (p.name.equals(name)) return p;
            return null;
        }

        public List<Part> parts() {
            return Collections.unmodifiableList(parts);
        }

        public String body() {
            return new String(bodyBytes, StandardCharsets.UTF_8);
        }

        /** The body as JSON (JsonNull when empty or not JSON). */
        public JsonElement json() {
            if (json == null) {
                try {
                    String b = body().trim();
                    json = b.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(b);
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            return json;
        }

        /** A named value from the query, else the form/multipart fields, else a JSON object body. */
        public String param(String name) {
            String v = query(name);
            if (v == null) v = form(name);
            if (v == null && json().isJsonObject()) {
                JsonElement e = json().getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) v = str(e);
            }
            return v;
        }

        public boolean has(String name) {
            return param(name) != null;
        }
    }

    /** What the server received. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers;
        private final Req req;

        Recorded(Req req) {
            this.req = req;
            this.method = req.method;
            this.path = req.path;
            this.query = req.rawQuery;
            this.body = req.body();
            this.headers = req.headers();
        }

        /** A value from the query, form or JSON body, as Req.param. */
        public String param(String name) {
            return req.param(name);
        }

        @Override
        public String toString() {
            return method + " /" + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    // ------------------------------------------------------------------ parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, List<String>> parseForm(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
            }
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> out = new ArrayList<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return out;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            byte[] bytes = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, bytes, 0, bytes.length);
            if (name != null) out.add(new Part(name, filename, ctype, bytes));
            pos = next;
        }
        return out;
    }

    private static String attr(String line, String key) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) return seg.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
