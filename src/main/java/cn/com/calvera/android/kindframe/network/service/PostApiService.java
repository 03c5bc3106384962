package cn.com.calvera.android.kindframe.network.service;

import g.a.b0;

import java.util.Map;

import l.d0;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PostApiService {
    @POST
    b0<String> post(@Url String url, @QueryMap Map<String, Object> paramMap);

    /**
     * The header map here has Object values, unlike the String-valued overload below.
     */
    @POST
    b0<String> post(@HeaderMap Map<String, Object> headerMap, @Url String url, @QueryMap Map<String, Object> paramMap);

    @POST
    b0<String> post(@HeaderMap Map<String, String> headerMap, @Url String url, @Body d0 formBody);

    @POST
    b0<String> post(@Url String url, @Body d0 body);
}
