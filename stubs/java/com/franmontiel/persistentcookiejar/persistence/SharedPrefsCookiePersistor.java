// Stand-in for PersistentCookieJar 1.0.1: SharedPrefsCookiePersistor, which keeps cookies in the
// SharedPreferences file "CookiePersistence", one JSON entry per cookie.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            // Values that are not Strings are skipped here, where the library casts every stored
            // value to String.
            if (value instanceof String) {
                Cookie cookie = decode((String) value);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Cookies are stored here as JSON text. The library stores each one as a hex string of the
     * Java-serialized cookie, so entries written by the library fail decode() here and loadAll()
     * skips them.
     */
    private static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.persistent() ? cookie.expiresAt() : -1L);
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    // A stored entry back to a Cookie; null when it cannot be read.
    private static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .path(json.getString("path"));
            long expiresAt = json.optLong("expiresAt", -1L);
            if (expiresAt != -1L) {
                builder.expiresAt(expiresAt);
            }
            String domain = json.getString("domain");
            if (json.optBoolean("hostOnly")) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (json.optBoolean("secure")) {
                builder.secure();
            }
            if (json.optBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
