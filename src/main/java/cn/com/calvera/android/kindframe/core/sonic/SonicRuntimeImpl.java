/*
 * VasSonic runtime built on the app's own services: log lines go to Logger, cookies to the X5
 * CookieManager, the user agent comes from X5 WebSettings, network state from NetworkUtils, and
 * resource responses are X5 WebResourceResponse objects. Posted tasks all run on the main thread
 * through one Handler.
 */
package cn.com.calvera.android.kindframe.core.sonic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.calvera.android.kindframe.file.Logger;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 描述: VasSonic的运行环境：日志、Cookie、UA、网络状态与线程，资源响应用X5的WebResourceResponse
 */
public class SonicRuntimeImpl extends SonicRuntime {

    /**
     * Bound to the main Looper, so every task from postTaskToThread runs on the UI thread after
     * its delay, whatever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void log(String tag, int level, String message) {
        // The level is dropped; output follows Logger.log, so it depends on that class's logcat
        // and file switches.
        Logger.log(tag, message);
    }

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // A null or empty list returns false without touching the cookie store; otherwise each
        // entry is set for the url and the result is true.
        if (cookies == null || cookies.isEmpty()) return false;
        for (String cookie : cookies) CookieManager.getInstance().setCookie(url, cookie);
        return true;
    }

    @Override
    public String getUserAgent() {
        return WebSettings.getDefaultUserAgent(getContext());
    }

    @Override
    public String getCurrentUserAccount() {
        return "";
    }

    @Override
    public boolean isSonicUrl(String url) {
        // Only absolute http or https urls count, so null, file or data urls return false;
        // startsWith is case-sensitive, so an upper-case HTTP prefix is rejected.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        response.setResponseHeaders(headers);
        return response;
    }

    @Override
    public boolean isNetworkValid() {
        return NetworkUtils.isConnected();
    }

    @Override
    public void showToast(CharSequence text, int duration) {
        Toast.makeText(getContext(), text, duration).show();
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
        Logger.log("sonic", "error " + errorCode + " for " + url);
    }
}
