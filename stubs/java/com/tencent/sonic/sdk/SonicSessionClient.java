// Stand-in for VasSonic 3.x: SonicSessionClient, the bridge from a session to the host's WebView.
// The host implements the load methods on its WebView and forwards WebView events here.
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {

    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    // The WebView is ready: the session makes it load the page.
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    // Called from shouldInterceptRequest; null lets the WebView fetch the url itself.
    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }

    // Called from the page's JS bridge.
    public void getDiffData(SonicDiffDataCallback callback) {
        if (session != null) {
            session.onWebReady(callback);
        }
    }

    // Called from onPageFinished.
    public void pageFinish(String url) {
        if (session != null) {
            session.onClientPageFinished(url);
        }
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers);

    public void clearHistory() {
    }
}
