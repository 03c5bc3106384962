package cn.com.calvera.android.kindframe.network.service;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GetApiService {
    @GET
    Observable<String> query(@Url String url, @QueryMap Map<String, Object> queryParamMap);

    /**
     * A GET carries no body: the url comes with the body's fields as its query.
     */
    @GET
    Observable<String> body(@Url String url);

    @GET
    Observable<String> get(@HeaderMap Map<String, String> headerMap, @Url String url);
}
