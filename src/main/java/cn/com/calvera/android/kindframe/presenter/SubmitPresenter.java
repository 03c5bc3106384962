/*
 * Sends form, header and body submissions through the injected FormRequest model and reports to
 * the injected CacheConfig view. The convenience overloads fill in empty headers, retry on and tag
 * -1, then call the five-argument submit or the four-argument submitBody. Both of those log the
 * tag and url and bind the Observable to the activity until DESTROY. A successful reply goes
 * through the KindConfig request interceptor and is shown only when the interceptor returns
 * non-null; failures go to view.onError.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.BaseObserver;
import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper.ApiException;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.mvp.contract.ViewContract.CacheConfig;
import cn.com.calvera.android.kindframe.request.FormRequest;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

@ActivityScope
public class SubmitPresenter extends BasePresenter<FormRequest, CacheConfig> {

    @Inject
    public SubmitPresenter(FormRequest request, CacheConfig view) {
        model = request;
        this.view = view;
    }

    public void submit(String url, Map<String, Object> params) {
        // No headers are given, so an empty map is sent. Retry is on and requestTag is -1.
        submit(new HashMap<String, Object>(0), url, params, true, -1);
    }

    /**
     * Serializes the whole params map with GsonUtil into a UTF-8 JSON body and sends it through
     * submitBody with retry on. Because it takes the body path, the interceptor later sees an
     * empty params map, not params.
     */
    public void submitJson(String url, Map<String, Object> params, int requestTag) {
        submitBody(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(params)), true, requestTag);
    }

    public void submit(String url, Map<String, Object> params, int requestTag) {
        // Headers default to an empty map with capacity 0, and retry is on.
        submit(new HashMap<String, Object>(0), url, params, true, requestTag);
    }

    public void submit(Map<String, Object> headers, String url, Map<String, Object> params, int requestTag) {
        // Keeps the caller's headers and turns retry on.
        submit(headers, url, params, true, requestTag);
    }

    public void submit(final Map<String, Object> headers, final String url, final Map<String, Object> params, boolean retry, final int requestTag) {
        // Logged before the request is made, so a request that never returns still leaves its tag
        // and url in the log.
        Logger.log("submit(" + requestTag + "): url = " + url);
        // mapRequest sends headers, url and params together through the post service.
        model.mapRequest(headers, url, params, retry)
                .compose(view.getBaseActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.log("result(" + requestTag + "):" + result);
                        // A null from the interceptor skips showResult; otherwise the text is
                        // shown with the same tag that was logged.
                        String data = KindConfig.getRequestInterceptor().intercept(url, params, result, view);
                        if (data != null) view.showResult(data, requestTag);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Only the code and message reach the view; the tag is dropped.
                        view.onError(e.code, e.message);
                    }
                });
    }

    public void submitBody(String url, RequestBody body) {
        // Defaults are retry on and tag -1.
        submitBody(url, body, true, -1);
    }

    public void submitBody(String url, RequestBody body, int requestTag) {
        submitBody(url, body, true, requestTag);
    }

    public void submitBody(final String url, final RequestBody body, boolean retry, final int requestTag) {
        Logger.log("submit(" + requestTag + "): url = " + url);
        // FormRequest.bodyRequest forwards the body as it is, whereas ParamRequest.bodyRequest
        // moves the body's text into the url query.
        model.bodyRequest(url, body, retry)
                .compose(view.getBaseActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.log("result(" + requestTag + "):" + result);
                        // The fields travel inside body, so the interceptor gets an empty params
                        // map.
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
