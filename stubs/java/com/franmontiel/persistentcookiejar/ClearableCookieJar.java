// Stand-in for PersistentCookieJar 1.0.1: ClearableCookieJar, a CookieJar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    // Drops the session (non-persistent) cookies, keeping the persisted ones.
    void clearSession();

    // Drops every cookie, in memory and on disk.
    void clear();
}
