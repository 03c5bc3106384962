/*
 * Retrofit POST endpoints that take the full url on each call and emit the response as a String
 * through an RxJava Observable.
 */
package cn.com.calvera.android.kindframe.network.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PostApiService {
    @POST
    Observable<String> query(@Url String url, @QueryMap Map<String, Object> paramMap);

    /**
     * QueryMap entries go into the url's query string, not the request body, even for POST.
     */
    @POST
    Observable<String> mapQuery(@HeaderMap Map<String, Object> headerMap, @Url String url, @QueryMap Map<String, Object> paramMap);

    @POST
    Observable<String> mapBody(@HeaderMap Map<String, String> headerMap, @Url String url, @Body RequestBody formBody);

    @POST
    Observable<String> body(@Url String url, @Body RequestBody body);
}
