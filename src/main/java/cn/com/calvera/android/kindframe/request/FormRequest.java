/*
 * Builds the RxJava calls used for submissions. Each of the four methods reaches RetrofitClient's
 * post service through getPostService and composes RxSchedulers.applySchedulers with the caller's
 * retry flag. They differ only in which service call they make and whether per-call headers or a
 * raw RequestBody are sent.
 */
package cn.com.calvera.android.kindframe.request;

import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.RetrofitClient;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 表单请求
 */
@ActivityScope
public class FormRequest implements BaseModel {

    /**
     * Unlike ParamRequest, every call here goes through the download service, not the API service.
     * retry is passed on to applySchedulers.
     */
    public Observable<String> queryRequest(String url, Map<String, Object> body, boolean retry) {
        return RetrofitClient.getInstance()
                .getPostService()
                .query(url, body)
                .compose(RxSchedulers.applySchedulers(retry));
    }

    /**
     * Header values are typed Object here, while mapBodyRequest takes String values.
     */
    public Observable<String> mapRequest(Map<String, Object> headers, String url, Map<String, Object> body, boolean retry) {
        return RetrofitClient.getInstance()
                .getPostService()
                .mapQuery(headers, url, body)
                .compose(RxSchedulers.applySchedulers(retry));
    }

    /**
     * The body is passed on unchanged, and the url is not rewritten.
     */
    public Observable<String> bodyRequest(String url, RequestBody body, boolean retry) {
        return RetrofitClient.getInstance()
                .getPostService()
                .body(url, body)
                .compose(RxSchedulers.applySchedulers(retry));
    }

    /**
     * Pairs per-call String headers with a raw RequestBody through the service's mapBody call.
     */
    public Observable<String> mapBodyRequest(Map<String, String> headers, String url, RequestBody body, boolean retry) {
        return RetrofitClient.getInstance()
                .getPostService()
                .mapBody(headers, url, body)
                .compose(RxSchedulers.applySchedulers(retry));
    }


}
