package cn.com.calvera.android.kindframe.network.service;

import g.a.b0;

import java.util.Map;

import l.d0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GetApiService {
    @GET
    b0<String> get(@Url String url, @QueryMap Map<String, Object> queryParamMap);

    @GET
    b0<String> get(@Url String url, @Body d0 body);

    @GET
    b0<String> get(@HeaderMap Map<String, String> headerMap, @Url String url, @Body d0 formBody);
}
