package cn.com.calvera.android.kindframe.request;

import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.RetrofitClient;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 参数传递请求
 */
@ActivityScope
public class ParamRequest implements BaseModel {

    /**
     * Query call on the API service. retry is passed straight to RxSchedulers.applySchedulers.
     */
    public Observable<String> queryRequest(String url, Map<String, Object> body, boolean retry) {
        return RetrofitClient.getInstance()
                .getApiService()
                .query(url, body)
                .compose(RxSchedulers.applySchedulers(retry));
    }

    /**
     * Same as queryRequest, but the fields come as a body (e.g. a FormBody). A GET carries no body,
     * so the body's text is sent as the url's query.
     */
    public Observable<String> bodyRequest(String url, RequestBody body, boolean retry) {
        Buffer query = new Buffer();
        try {
            body.writeTo(query);
        } catch (IOException e) {
            return Observable.error(e);
        }
        return RetrofitClient.getInstance()
                .getApiService()
                .body(url + (url.contains("?") ? "&" : "?") + query.readUtf8())
                .compose(RxSchedulers.applySchedulers(retry));
    }
}
