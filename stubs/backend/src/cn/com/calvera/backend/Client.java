package cn.com.calvera.backend;

import cn.com.calvera.android.kindframe.file.EncryptUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * For tests: a client of the stand-in over raw HTTP, as the app talks to it: form POSTs to
 * restful_mobile, the session cookie kept, and actions outside PLAIN_ACTIONS encrypted with it.
 */
public final class Client {
    private final String baseUrl;
    private String ssoid;

    public Client(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The session id the stand-in gave (the cookie kind-sso-id_user). */
    public String ssoid() {
        return ssoid;
    }

    /** Sends the action with params given as name, value, name, value...; returns the reply. */
    public JsonObject call(String action, String... params) throws IOException {
        if (ssoid != null && !Backend.PLAIN_ACTIONS.contains(action)) {
            action = Backend.ENCRYPTED_PREFIX + EncryptUtil.encrypt(action, ssoid);
        }
        StringBuilder body = new StringBuilder("action=").append(URLEncoder.encode(action, StandardCharsets.UTF_8));
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append('&').append(URLEncoder.encode(params[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "restful_mobile").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (ssoid != null) conn.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + ssoid);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String setCookie = conn.getHeaderField("Set-Cookie");
        if (setCookie != null && setCookie.startsWith(Backend.SESSION_COOKIE + "=")) {
            ssoid = setCookie.substring(Backend.SESSION_COOKIE.length() + 1).split(";")[0];
        }
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            conn.disconnect();
        }
    }
}
