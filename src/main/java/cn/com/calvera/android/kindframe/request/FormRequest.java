package cn.com.calvera.android.kindframe.request;

import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.RetrofitClient;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;

import g.a.b0;

import java.util.Map;

import l.d0;

/**
 * 表单请求
 */
@ActivityScope
public class FormRequest implements BaseModel {

    /**
     * Unlike ParamRequest, every call here goes through the download service, not the API service.
     * cache is passed on to applySchedulers.
     */
    public b0<String> queryRequest(String url, Map<String, Object> body, boolean cache) {
        return RetrofitClient.getInstance()
                .getDownloadService()
                .query(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }

    /**
     * headers takes Object values here, while mapBodyRequest takes String values only.
     */
    public b0<String> mapRequest(Map<String, Object> headers, String url, Map<String, Object> body, boolean cache) {
        return RetrofitClient.getInstance()
                .getDownloadService()
                .mapQuery(headers, url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }

    public b0<String> bodyRequest(String url, d0 body, boolean cache) {
        return RetrofitClient.getInstance()
                .getDownloadService()
                .body(url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }

    /**
     * Body form of mapRequest. Header values must already be strings.
     */
    public b0<String> mapBodyRequest(Map<String, String> headers, String url, d0 body, boolean cache) {
        return RetrofitClient.getInstance()
                .getDownloadService()
                .mapBody(headers, url, body)
                .compose(RxSchedulers.applySchedulers(cache));
    }


}
