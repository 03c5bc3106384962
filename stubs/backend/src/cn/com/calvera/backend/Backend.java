package cn.com.calvera.backend;

import cn.com.calvera.android.kindframe.file.EncryptUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server: a small HTTP server on 127.0.0.1 that speaks the app's protocol.
 * POST {base}restful_mobile (or restful) with the form field "action" plus the params, or "action" plus
 * one "MobileJsonData" JSON field. Replies {"g_result":1,"g_message":"","business":...[,"workflow":{...}]} or
 * {"g_result":0,"g_code":N,"g_message":"..."}. The session is the cookie kind-sso-id_user.
 * Its data starts from backend-seed.json and lives in memory.
 */
public final class Backend {

    /** Prefix of an encrypted action: prefix + EncryptUtil.encrypt(action, ssoid). */
    public static final String ENCRYPTED_PREFIX = "kind_enc_";
    /** Key of CipherUtil.encrypt(key, password) for passwords. */
    public static final String PASSWORD_KEY = "kindframe-pwd-key";
    /** The sign-in action (the app's token key). */
    public static final String LOGIN_ACTION = "kind_base_user_login";
    public static final String LOGOUT_ACTION = "kind_base_user_logout";
    public static final String SESSION_COOKIE = "kind-sso-id_user";
    /**
     * Actions the app must send unencrypted: the first request after start-up, when the app's stored
     * session id is stale and its cookie gone. Any known action is also taken plain (the app sends
     * all plain before it holds a session id); the others may arrive encrypted.
     */
    public static final List<String> PLAIN_ACTIONS = List.of("getVerifyCode");

    /** Session gone: expired (or never signed in), kicked by a sign-in elsewhere, invalid. */
    public static final int CODE_SESSION_EXPIRED = 12;
    public static final int CODE_SESSION_KICKED = 13;
    public static final int CODE_SESSION_INVALID = 14;
    public static final int CODE_REFUSED = 2;
    public static final int CODE_UNKNOWN_ACTION = 404;
    public static final int CODE_SERVER_ERROR = 500;

    /** Each feature registers its actions in one class; a new feature adds one line here. */
    private static List<Feature> features() {
        return Arrays.asList(new StartActions(), new HomeActions(), new PersonalActions(), new PropertyActions(), new PolicyActions(), new CollectionActions(), new ListActions(), new SmartActions(), new FlowActions(), new ScreenActions());
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Entry> actions = new HashMap<>();
    private final Map<String, List<HttpHandler>> pages = new HashMap<>();
    private volatile String lastActionAsSent;
    final Store store;
    final Sessions sessions = new Sessions();

    /** A feature's actions: it calls open/signedIn (and page) on the backend. */
    public interface Feature {
        void register(Backend backend);
    }

    /** One action: returns the business value (a JsonElement, map, list or bean), or throws Refusal. */
    public interface Action {
        Object handle(Call call) throws Refusal;
    }

    private static final class Entry {
        final Action action;
        final boolean needsUser;

        Entry(Action action, boolean needsUser) {
            this.action = action;
            this.needsUser = needsUser;
        }
    }

    private Backend(int port) throws IOException {
        store = Store.load("/backend-seed.json");
        for (Feature feature : features()) feature.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/kind/", this::serve);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/kind/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An action anyone may call. */
    public void open(String name, Action action) {
        actions.put(name, new Entry(action, false));
    }

    /** The action registered under the name so far, or null (a feature may wrap it). */
    Action action(String name) {
        Entry e = actions.get(name);
        return e == null ? null : e.action;
    }

    /** An action that needs a signed-in session (else code 12/13/14). */
    public void signedIn(String name, Action action) {
        actions.put(name, new Entry(action, true));
    }

    /**
     * Another path under the base, e.g. "do" or "download". Several features may serve one path: a
     * handler that does not know the request throws PASS.
     */
    public void page(String path, HttpHandler handler) {
        pages.computeIfAbsent(path, k -> new ArrayList<>()).add(handler);
    }

    /** Thrown by a page handler to leave the request to the next handler of its path. */
    public static final RuntimeException PASS = new RuntimeException("not this handler's", null, false, false) {
    };

    public Store store() {
        return store;
    }

    /** Test hook: the captcha text last drawn for a session (null if none). The app never calls it. */
    public String captchaOf(String ssoid) {
        Sessions.Session s = sessions.find(ssoid);
        return s == null ? null : s.captcha;
    }

    /** Test hook: the action field of the last request, as the app sent it (plain or encrypted). */
    public String lastActionAsSent() {
        return lastActionAsSent;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/kind/".length());
            if (path.equals("restful_mobile") || path.equals("restful")) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", "POST only");
                    return;
                }
                restful(ex);
            } else if (pages.containsKey(path) && servePage(pages.get(path), ex)) {
                return;
            } else {
                send(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static boolean servePage(List<HttpHandler> handlers, HttpExchange ex) throws IOException {
        for (HttpHandler handler : handlers) {
            try {
                handler.handle(ex);
                return true;
            } catch (RuntimeException e) {
                if (e != PASS) throw e;
            }
        }
        return false;
    }

    private void restful(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String sent = cookie(ex, SESSION_COOKIE);
        Sessions.Session session = sessions.find(sent);
        if (session == null) {
            session = sessions.create();
            setCookie(ex, session.id);
        }
        JsonObject reply;
        try {
            lastActionAsSent = form.get("action");
            String action = plainAction(form.remove("action"), sent);
            Map<String, String> params = form;
            String json = form.remove("MobileJsonData");
            if (json != null) params = jsonParams(json);
            Entry entry = actions.get(action);
            if (entry == null) throw new Refusal(CODE_UNKNOWN_ACTION, "不支持的请求: " + action);
            if (entry.needsUser) sessions.checkSignedIn(session);
            Call call = new Call(this, ex, action, params, session);
            Object business;
            synchronized (store) {
                business = entry.action.handle(call);
            }
            reply = new JsonObject();
            reply.addProperty("g_result", 1);
            // the app reads g_message on every reply
            reply.addProperty("g_message", "");
            reply.add("business", business instanceof JsonElement ? (JsonElement) business : GSON.toJsonTree(business));
            if (call.workflow != null) reply.add("workflow", call.workflow);
        } catch (Refusal r) {
            reply = failure(r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = failure(CODE_SERVER_ERROR, "服务器内部错误: " + e.getMessage());
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply));
    }

    /** A known plain name as it stands; prefix + hex decrypted with the session id the client sent. */
    private String plainAction(String action, String sentSsoid) throws Refusal {
        if (action == null || action.isEmpty()) throw new Refusal(CODE_REFUSED, "缺少请求名称");
        if (actions.containsKey(action) || !action.startsWith(ENCRYPTED_PREFIX)) return action;
        if (sentSsoid == null) throw new Refusal(CODE_SESSION_INVALID, "会话无效，请重新登录");
        try {
            return EncryptUtil.decrypt(action.substring(ENCRYPTED_PREFIX.length()), sentSsoid);
        } catch (RuntimeException e) {
            throw new Refusal(CODE_SESSION_INVALID, "会话无效，请重新登录");
        }
    }

    private static Map<String, String> jsonParams(String json) throws Refusal {
        Map<String, String> params = new LinkedHashMap<>();
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new Refusal(CODE_REFUSED, "MobileJsonData 不是合法的JSON");
        }
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return params;
    }

    static JsonObject failure(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("g_result", 0);
        o.addProperty("g_code", code);
        o.addProperty("g_message", message);
        return o;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** A persistent cookie (Max-Age), so that the app's cookie store keeps it and the app reads it back. */
    static void setCookie(HttpExchange ex, String ssoid) {
        ex.getResponseHeaders().set("Set-Cookie", SESSION_COOKIE + "=" + ssoid + "; Path=/; Max-Age=604800; HttpOnly");
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the stand-in on the port given (default 8090) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Backend backend = start(port);
        System.out.println("backend stand-in at " + backend.baseUrl());
        new CountDownLatch(1).await();
    }
}
