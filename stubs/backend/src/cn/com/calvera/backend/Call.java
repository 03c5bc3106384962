package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.Map;

/** One request to an action: its params, its session and the signed-in user. */
public final class Call {
    public final Backend backend;
    public final String action;
    public final Map<String, String> params;
    final HttpExchange exchange;
    Sessions.Session session;
    /** Sent as "workflow" beside business when set. */
    public JsonObject workflow;

    Call(Backend backend, HttpExchange exchange, String action, Map<String, String> params, Sessions.Session session) {
        this.backend = backend;
        this.exchange = exchange;
        this.action = action;
        this.params = params;
        this.session = session;
    }

    public Store store() {
        return backend.store;
    }

    /** The param, or null when absent; an empty value counts as absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The param, or a refusal with the message when it is absent. */
    public String required(String name, String message) throws Refusal {
        String v = param(name);
        if (v == null) throw new Refusal(message);
        return v;
    }

    public int intParam(String name, int fallback) throws Refusal {
        String v = param(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal("参数" + name + "不是数字: " + v);
        }
    }

    public String ssoid() {
        return session.id;
    }

    /** The signed-in user's row (KindUser fields), or null for a visitor. */
    public JsonObject user() {
        return session.opNo == null ? null : store().user(session.opNo);
    }

    /** Signs the user in on a new session id, sent as a new cookie. */
    void signIn(String opNo) {
        session = backend.sessions.signIn(session, opNo);
        Backend.setCookie(exchange, session.id);
    }

    void signOut() {
        backend.sessions.signOut(session);
    }

    /** The rows of page "page" (1-based) of size "rows" (default all) as {"rows":[...],"total":N}. */
    public JsonObject page(List<JsonObject> all) throws Refusal {
        int page = Math.max(1, intParam("page", 1));
        int rows = intParam("rows", 0);
        JsonArray out = new JsonArray();
        int from = rows > 0 ? (page - 1) * rows : 0;
        int to = rows > 0 ? Math.min(all.size(), from + rows) : all.size();
        for (int i = from; i < to; i++) out.add(all.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("rows", out);
        o.addProperty("total", all.size());
        return o;
    }
}
