/*
 * Declares form-encoded POST endpoints, relative to the base URL ApiEngine chose, that each send
 * an action field. sendRestful posts to restful and sendMobileRestful posts to restful_mobile,
 * adding each map entry as another field, while sendMobileJson posts a single MobileJsonData
 * string. Each observable emits the raw response body as a String.
 */
package cn.com.calvera.android.kindframe.java.d.d;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface KindApiService {
    @FormUrlEncoded
    @POST("restful")
    Observable<String> sendRestful(@Field("action") String action,
                           @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("restful_mobile")
    Observable<String> sendMobileRestful(@Field("action") String action,
                                 @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("restful_mobile")
    Observable<String> sendMobileJson(@Field("action") String action, @Field("MobileJsonData") String MobileJsonData);

}
