// Stand-in for VasSonic 3.x: SonicRuntime, what the host app supplies to the engine (cookies,
// user agent, account, logging, threads, web responses). The host subclasses it.
package com.tencent.sonic.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        if (context == null) {
            throw new NullPointerException("SonicRuntime context can not be null!");
        }
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // One id per page (authority + path), prefixed with the account when account-related; null
    // for urls that are not sonic urls.
    public String makeSessionId(String url, boolean isAccountRelated) {
        if (!isSonicUrl(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String id = uri.getAuthority() + uri.getPath();
        return isAccountRelated ? getCurrentUserAccount() + "_" + id : id;
    }

    public abstract void log(String tag, int level, String message);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract boolean isSonicUrl(String url);

    // The WebView's response type for intercepted requests (the host decides which WebView).
    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract boolean isNetworkValid();

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);
}
