// Stand-in for PersistentCookieJar 1.0.1: CookiePersistor, the disk store of persistent cookies.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    // Saves the cookies, replacing any stored one with the same name, domain and path.
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
