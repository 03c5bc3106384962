/*
 * Sends query-style requests through the injected ParamRequest model and hands the results to the
 * injected DataSourceConfig view. Each public load variant fills in defaults and ends in
 * loadWithOptions or loadBodyWithOptions. Those two subscribe to the model's Observable, bound to
 * the view's activity lifecycle. A successful reply is logged and then passed to the request
 * interceptor from KindConfig. Only a non-null return reaches view.showResult together with the
 * caller's requestTag, and a failure goes to view.onError.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.BaseObserver;
import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper.ApiException;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.mvp.contract.ViewContract.DataSourceConfig;
import cn.com.calvera.android.kindframe.request.ParamRequest;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class RequestPresenter extends BasePresenter<ParamRequest, DataSourceConfig> {

    /**
     * Sets the model and view fields held by BasePresenter; every load method reads both, so they
     * must be set before any call.
     */
    @Inject
    public RequestPresenter(ParamRequest request, DataSourceConfig view) {
        model = request;
        this.view = view;
    }

    //加载
    public void load(String url, Map<String, Object> params) {
        // Defaults are retry on and requestTag -1.
        loadWithOptions(url, params, true, -1);
    }

    //加载（带请求TAG）
    public void load(String url, Map<String, Object> params, int requestTag) {
        // Retry stays on; only the tag comes from the caller.
        loadWithOptions(url, params, true, requestTag);
    }

    //加载（完整参数）
    public void loadWithOptions(final String url, final Map<String, Object> params, boolean retry, final int requestTag) {
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so neither
        // callback runs against a destroyed view.
        model.queryRequest(url, params, retry)
                .compose(view.getBaseActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.log("result:" + result);
                        // The interceptor may rewrite the raw text or return null, and null means
                        // nothing is shown. requestTag is echoed back so a view running several
                        // loads can tell the replies apart.
                        String data = KindConfig.getRequestInterceptor().intercept(url, params, result, view);
                        if (data != null) view.showResult(data, requestTag);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // onError receives only the code and message from ApiException; requestTag
                        // is not passed on.
                        view.onError(e.code, e.message);
                    }
                });
    }

    //加载（请求Body:如表单，GET时其内容作为查询参数发送）
    public void loadBody(String url, RequestBody body) {
        // Same defaults as load: retry on, tag -1.
        loadBodyWithOptions(url, body, true, -1);
    }

    //加载（请求Body,带Tag）
    public void loadBody(String url, RequestBody body, int requestTag) {
        loadBodyWithOptions(url, body, true, requestTag);
    }

    //加载（配置请求Body）
    public void loadBodyWithOptions(final String url, final RequestBody body, boolean retry, final int requestTag) {
        // ParamRequest.bodyRequest writes the body into the url's query string. If that write
        // throws, it returns an error Observable instead of sending anything.
        model.bodyRequest(url, body, retry)
                .compose(view.getBaseActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.log("result:" + result);
                        // The fields are inside the body, not in a map, so the interceptor is
                        // given an empty params map.
                        String data = KindConfig.getRequestInterceptor().intercept(url, new HashMap<String, Object>(0), result, view);
                        if (data != null) view.showResult(data, requestTag);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.onError(e.code, e.message);
                    }
                });
    }
}
