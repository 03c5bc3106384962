/*
 * Builds the Retrofit clients used for API calls and chooses which one to hand out. Each client
 * stores cookies in shared preferences, copies the SSO cookie into preferences after responses,
 * replaces the User-Agent, logs full bodies and, when enabled, adds a Chuck inspector. getInstance
 * reads preferences on every call to pick a release or develop instance, creating each at most
 * once, and the create methods build service proxies from the chosen Retrofit.
 */
package cn.com.calvera.android.kindframe.java.d.d;

import android.os.Build;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.network.service.GetApiService;
import cn.com.calvera.android.kindframe.network.service.PostApiService;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.tencent.smtt.sdk.WebSettings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络API提交对方类
 */
public class ApiEngine {
    /**
     * Both are created lazily in getInstance and never replaced, so preference changes made later
     * do not reach an instance already built. volatile lets the double-checked locking publish
     * fully constructed objects.
     */
    private static volatile ApiEngine developInstance, releaseInstance;

    private Retrofit retrofit;

    private ApiEngine(boolean isDevelopmodel) {

        okhttp3.logging.HttpLoggingInterceptor.Logger httpLoggingInterceptorLogger = new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.log("KindFrameJavaApiEngine", message);
            }
        };
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(httpLoggingInterceptorLogger);
        // BODY logs request and response lines, headers and bodies through Logger under the tag
        // above.
        httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

        // The same persistor backs the cookie jar and SaveSsoIdInterceptor, so the interceptor
        // reads what the jar has persisted.
        SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(BaseApplication.getInstance());

        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), cookiePersistor);

        // Application interceptors run in the order added: SaveSsoIdInterceptor, the User-Agent
        // rewrite, logging, then Chuck if enabled. Both the read and write timeouts use
        // KindConfig.getReadTimeout(), in seconds.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(KindConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(KindConfig.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(KindConfig.getReadTimeout(), TimeUnit.SECONDS)
                .addInterceptor(new SaveSsoIdInterceptor(BaseApplication.getInstance(),cookiePersistor))
                .addInterceptor(new Interceptor() {
                    // Removing the header before adding it leaves exactly one User-Agent header,
                    // holding the escaped value from buildUserAgent.
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        //这里重写UserAgent
                        return chain.proceed(chain.request().newBuilder().removeHeader("User-Agent").addHeader("User-Agent", buildUserAgent()).build());
                    }
                })
                .addInterceptor(httpLoggingInterceptor);
        // The Chuck flags are read only here, so toggling them affects only instances created
        // afterwards.
        Boolean chuckState = PreferenceUtil.getBoolean(BaseApplication.getInstance(), "chuck_state", false);
        Boolean chuckNotificationState = PreferenceUtil.getBoolean(BaseApplication.getInstance(), "chuck_notification_state", false);
        if (chuckState) {
            okHttpClientBuilder.addInterceptor(new ChuckInterceptor(BaseApplication.getInstance())
                    .showNotification(chuckNotificationState));
        }
        // Develop mode uses the saved developmodel_baseurl. Release mode, or a saved value that is
        // empty, falls back to KindConfig.getBaseUrl().
        String baseUrl;
        if (isDevelopmodel) {
            baseUrl = PreferenceUtil.getString(BaseApplication.getInstance(), "developmodel_baseurl", "");
        } else {
            baseUrl = KindConfig.getBaseUrl();
        }
        if ("".equals(baseUrl)) {
            baseUrl = KindConfig.getBaseUrl();
        }

        retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取API引擎
     */
    public static ApiEngine getInstance() {
        // The develop instance is chosen only when developmodel is true and BrowserMenus.isEmpty
        // finds developmodel_baseurl non-empty. For example, developmodel true with no saved URL
        // still returns the release instance.
        Boolean isDevelopmodel = PreferenceUtil.getBoolean(BaseApplication.getInstance(), "developmodel", false);
        String baseUrl = PreferenceUtil.getString(BaseApplication.getInstance(), "developmodel_baseurl", "");
        if (!isDevelopmodel || BrowserMenus.isEmpty(baseUrl)) {
            if (releaseInstance == null) {
                synchronized (ApiEngine.class) {
                    if (releaseInstance == null) {
                        releaseInstance = new ApiEngine(false);
                    }
                }
            }
            return releaseInstance;
        } else {
            if (developInstance == null) {
                synchronized (ApiEngine.class) {
                    if (developInstance == null) {
                        developInstance = new ApiEngine(true);
                    }
                }
            }
            return developInstance;
        }
    }

    /**
     * 构建UserAgent
     *
     * @return useragent
     */
    private static String buildUserAgent() {
        String userAgent = "";
        // JELLY_BEAN_MR1 is API 17. Below it, or if the imported WebSettings call throws, the
        // http.agent system property is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 创建GET请求的api
     */
    public GetApiService createGetService() {
        // All three create methods share this Retrofit, its client and its base URL; Retrofit
        // builds a new proxy on each call.
        return retrofit.create(GetApiService.class);
    }

    /**
     * 创建POST请求的api
     */
    public PostApiService createPostService() {
        return retrofit.create(PostApiService.class);
    }


    /**
     * 创建Java开发标准的请求api
     */
    public KindApiService createJavaService() {
        return retrofit.create(KindApiService.class);
    }

}
