/*
 * Copies the SSO cookie into preferences after each response. It lets the request proceed, scans
 * the cookies held by the persistor it shares with the cookie jar for the first one named
 * kind-sso-id_user, and stores that cookie's value under cookie-ssoid, the key
 * BaseJavaApplication.getSsoId reads.
 */
package cn.com.calvera.android.kindframe.java.d.d;

import android.content.Context;

import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;
import okhttp3.Cookie;
import okhttp3.Interceptor;

/**
 * cookie拦截器，在okhttp请求返回时调用,用于存储ssoId
 *
 */
public class SaveSsoIdInterceptor implements Interceptor {

    private Context context;
    private SharedPrefsCookiePersistor cookiePersistor;

    public SaveSsoIdInterceptor(Context context,SharedPrefsCookiePersistor cookiePersistor) {
        this.context = context;
        this.cookiePersistor = cookiePersistor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Proceeding first lets the cookie jar handle the response's Set-Cookie headers before the
        // persistor is read.
        Response response = chain.proceed(chain.request());
        List<Cookie> kindSsoIdCookies = cookiePersistor.loadAll();
        String ssoId = findSsoId(kindSsoIdCookies);
        Logger.log("SaveSsoIdInterceptor:存储ssoid----" + (ssoId != null));
        // A null or empty value is not written, so a response without the cookie leaves the
        // previously stored ssoid in place.
        if (!BrowserMenus.isEmpty(ssoId)) {
            PreferenceUtil.putString(context, "cookie-ssoid", ssoId);
        }
        return response;
    }

    private String findSsoId(List<Cookie> cookies) {
        String ssoId = null;
        for (Cookie cookie : cookies) {
            Logger.log("cookie:" + cookie.name());
            if ("kind-sso-id_user".equals(cookie.name())) {
                ssoId = cookie.value();
                break;
            }
        }

        return ssoId;
    }
}
