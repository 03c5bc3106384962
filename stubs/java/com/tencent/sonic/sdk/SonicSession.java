// Stand-in for VasSonic 3.x: SonicSession, one page load. This stand-in keeps no cache: when the
// client is ready it simply has the WebView load the url, and it intercepts no resources.
package com.tencent.sonic.sdk;

public class SonicSession {

    public final String id;
    public final String srcUrl;
    public final SonicSessionConfig config;

    private final SonicEngine engine;
    private SonicSessionClient sessionClient;
    private boolean loaded;
    private boolean destroyed;

    SonicSession(SonicEngine engine, String id, String srcUrl, SonicSessionConfig config) {
        this.engine = engine;
        this.id = id;
        this.srcUrl = srcUrl;
        this.config = config;
    }

    // Binds the WebView client; false if one is already bound or the session is gone.
    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null || client == null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    // First call loads the page in the client's WebView.
    public boolean onClientReady() {
        if (destroyed || sessionClient == null || loaded) {
            return false;
        }
        loaded = true;
        sessionClient.loadUrl(srcUrl, null);
        return true;
    }

    // No cached data: the WebView loads every resource itself.
    public Object onClientRequestResource(String url) {
        return null;
    }

    // No diff without a cache: the page gets an empty JSON object.
    public boolean onWebReady(SonicDiffDataCallback callback) {
        if (callback != null) {
            callback.callback("{}");
        }
        return true;
    }

    public boolean onClientPageFinished(String url) {
        return !destroyed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        sessionClient = null;
        engine.onSessionDestroyed(this);
    }
}
