/*
 * Builds one process-wide Retrofit instance on the first getInstance and hands out GET and POST
 * service proxies from it. The constructor assembles an OkHttp client with timeouts from
 * KindConfig, an interceptor that replaces the User-Agent on each request and a BODY-level logging
 * interceptor. When enabled in preferences it also adds a Chuck inspector. It then binds the
 * client to KindConfig's base URL with scalar and Gson converters and an RxJava 2 call adapter.
 * All this configuration is read once, when the instance is created.
 */
package cn.com.calvera.android.kindframe.network;

import android.os.Build;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.network.service.GetApiService;
import cn.com.calvera.android.kindframe.network.service.PostApiService;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.tencent.smtt.sdk.WebSettings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    //==================构建单例类=====================================
    private RetrofitClient() {
        // Routes each OkHttp log line, including full request and response bodies at BODY level,
        // to the framework Logger under a fixed tag.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                //可以在此处统一处理接口返回的信息
                Logger.log("KindFrameJavaApiEngine",message);
            }
        });
        //设置日志打印等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //设置连接超时时长
                .connectTimeout(KindConfig.getConnectTimeout(), TimeUnit.SECONDS)
                //设置读取超时时长
                .readTimeout(KindConfig.getReadTimeout(), TimeUnit.SECONDS)
                //设置写入超时时长
                .writeTimeout(KindConfig.getReadTimeout(), TimeUnit.SECONDS)
                //设置请求头信息
                .addInterceptor(new Interceptor() {
                    // Runs before the logging interceptor, so logged requests already carry the
                    // replaced User-Agent. Removing the header first leaves exactly one value.
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        //获取老请求对象
                        Request oldRequest = chain.request();
                        //添加userAgent属性
                        Request.Builder newRequestBuilder = oldRequest.newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", getUserAgent());
                        Request newRequest = newRequestBuilder.build();
                        return chain.proceed(newRequest);
                    }
                })
                //添加日志拦截器
                .addInterceptor(loggingInterceptor);


        // Both flags are read only here; since the instance is cached for the process, a change to
        // them takes effect only when a new process builds a new instance.
        Boolean chuckState = PreferenceUtil.getBoolean(BaseApplication.getInstance(), "chuck_state", false);
        Boolean chuckNotificationState = PreferenceUtil.getBoolean(BaseApplication.getInstance(), "chuck_notification_state", false);
        if (chuckState) {
            ChuckInterceptor chuckInterceptor = new ChuckInterceptor(BaseApplication.getInstance());
            chuckInterceptor.showNotification(chuckNotificationState);
            builder.addInterceptor(chuckInterceptor);
        }
        // Retrofit asks converter factories in the order added, so scalar types such as String are
        // handled by the scalars converter and all other types fall through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(KindConfig.getBaseUrl())
                //自定义网络请求OkHttp
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                //增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                //增加返回值为Oservable<T>的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        // Double-checked locking on the volatile field: the outer check avoids locking once the
        // instance is built, and the inner check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }
    //=================Retrofit数据请求=====================
    private Retrofit retrofit;
    private static volatile RetrofitClient instance;
    /**
     * Called for every request through the header interceptor, so the default user agent is looked
     * up each time.
     */
    private static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // 获取默认的ua值
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
            } catch (Exception e) {
                // 获取失败时使用系统的http.agent
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                // 为不可见字符时，使用unicode进行转义
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    //================= Retrofit数据请求=====================
    /**
     * 获取GetApiService接口实例
     */
    public GetApiService getApiService() {
        // Each call creates a new proxy from the shared Retrofit instance, so callers may keep and
        // reuse the result.
        return retrofit.create(GetApiService.class);
    }
    /**
     * 获取PostApiService接口实例
     */
    public PostApiService getPostService() {
        return retrofit.create(PostApiService.class);
    }
}
