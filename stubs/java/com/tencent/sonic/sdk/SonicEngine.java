// Stand-in for VasSonic 3.x: SonicEngine, the process-wide engine that creates one SonicSession
// per page url (no preloading, no cache).
package com.tencent.sonic.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SonicEngine {

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;
    private final SonicConfig config;
    private final Map<String, SonicSession> runningSessions = new HashMap<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return sInstance;
    }

    // A new session for the url; null when the runtime does not treat it as a sonic url or a
    // session for the same page is still open.
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        String id = runtime.makeSessionId(url, sessionConfig.IS_ACCOUNT_RELATED);
        if (TextUtils.isEmpty(id) || runningSessions.containsKey(id)) {
            return null;
        }
        SonicSession session = new SonicSession(this, id, url, sessionConfig);
        runningSessions.put(id, session);
        return session;
    }

    synchronized void onSessionDestroyed(SonicSession session) {
        if (runningSessions.get(session.id) == session) {
            runningSessions.remove(session.id);
        }
    }
}
