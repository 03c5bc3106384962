package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's data, in memory: tables of JSON rows named as the app reads them, loaded from the
 * seed file. Passwords are kept apart from the user rows, as salted hashes.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Passwords.Hash> passwords = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    static Store load(String resource) {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("seed not found: " + resource);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                if (!table.getValue().isJsonArray()) continue;
                for (JsonElement row : table.getValue().getAsJsonArray()) store.table(table.getKey()).add(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject user : store.table("users")) {
            JsonElement pwd = user.remove("password");
            store.passwords.put(text(user, "opNo"), Passwords.hash(pwd == null ? "" : pwd.getAsString()));
        }
        return store;
    }

    /** The live rows of a table (an empty one is created). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose field equals the value (as text); the server works on the store under its lock. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, field))) out.add(row);
        }
        return out;
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** A new id: prefix + a number unique in this store. */
    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public JsonObject user(String opNo) {
        return first("users", "opNo", opNo);
    }

    public JsonObject userByAccount(String account) {
        return first("users", "opAccount", account);
    }

    public JsonObject addUser(JsonObject user, String password) {
        passwords.put(text(user, "opNo"), Passwords.hash(password));
        return insert("users", user);
    }

    public boolean checkPassword(String opNo, String password) {
        Passwords.Hash hash = passwords.get(opNo);
        return hash != null && hash.matches(password);
    }

    public void setPassword(String opNo, String password) {
        passwords.put(opNo, Passwords.hash(password));
    }

    /** Failed sign-ins of an account since its last success. */
    int failures(String account) {
        return failures.getOrDefault(account, 0);
    }

    void failed(String account) {
        failures.merge(account, 1, Integer::sum);
    }

    void succeeded(String account) {
        failures.remove(account);
    }

    /** A field as text (null when absent or JSON null; objects and arrays as JSON). */
    public static String text(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        if (v == null || v.isJsonNull()) return null;
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** Copies of the rows, keeping only the named fields. */
    public static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields) if (row.has(f)) o.add(f, row.get(f).deepCopy());
            out.add(o);
        }
        return out;
    }
}
