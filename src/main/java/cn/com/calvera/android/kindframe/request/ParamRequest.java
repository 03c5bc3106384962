package cn.com.calvera.android.kindframe.request;

import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.RetrofitClient;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 参数传递请求
 */
@ActivityScope
public class ParamRequest implements BaseModel {

    /**
     * Query call on the API service. cache is passed straight to RxSchedulers.applySchedulers.
     */
    public Observable<String> queryRequest(String url, Map<String, Object> body, boolean cache) {
        return RetrofitClient.getInstance()
                .getApiService()
                .query(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }

    /**
     * Same as queryRequest, but the body is sent as given rather than as a parameter map.
     */
    public Observable<String> bodyRequest(String url, RequestBody body, boolean cache) {
        return RetrofitClient.getInstance()
                .getApiService()
                .body(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }
}
