package cn.com.calvera.android.kindframe.request;

import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.RetrofitClient;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;

import g.a.b0;

import java.util.Map;

import l.d0;

/**
 * 参数传递请求
 */
@ActivityScope
public class ParamRequest implements BaseModel {

    /**
     * Query call on the API service. cache is passed straight to RxSchedulers.applySchedulers.
     */
    public b0<String> queryRequest(String url, Map<String, Object> body, boolean cache) {
        return RetrofitClient.getInstance()
                .getApiService()
                .query(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }

    /**
     * Same as queryRequest, but the body is sent as given rather than as a parameter map.
     */
    public b0<String> bodyRequest(String url, d0 body, boolean cache) {
        return RetrofitClient.getInstance()
                .getApiService()
                .body(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }
}
