/*
 * Sends requests from the view through JavaModel and routes the replies back to the RestfulView.
 * Every submit overload funnels into the four-argument submit. That method records the request in
 * RequestHistory, subscribes until the activity is destroyed, and unpacks the JSON envelope of
 * g_result, g_message, g_code, business and workflow. When the server reports an expired, kicked
 * or invalid session and auto-login is on, autoLogin sends a login request marked with position
 * -2. Its success calls resubmitStoredRequest, which replays the newest entry in RequestHistory.
 * Position -2 is never pushed, so that entry is the most recent non-login request.
 */
package cn.com.calvera.android.kindframe.java.presenter;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.di.scope.ActivityScope;
import cn.com.calvera.android.kindframe.network.BaseObserver;
import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper.ApiException;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.android.kindframe.file.CipherUtil;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.bean.KindNetworkRequestModel;
import cn.com.calvera.android.kindframe.java.bean.LoginResult;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract.RestfulView;
import cn.com.calvera.android.kindframe.java.model.JavaModel;
import cn.com.calvera.android.kindframe.java.d.KindConstants;
import cn.com.calvera.android.kindframe.java.d.RequestHistory;

import com.blankj.utilcode.util.StringUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class JavaPresenter extends BasePresenter<JavaModel, RestfulView> {

    @Inject
    public JavaPresenter(JavaModel model, RestfulView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Rebuilds the login from stored preferences: the saved name is sent as is, and the saved
     * password is encrypted with the configured password key. The request is sent with openRetry
     * false and position -2. That position keeps it out of RequestHistory and makes its success
     * trigger a replay instead of showData.
     */
    private void autoLogin() {
        HashMap<String, Object> map = new HashMap<>(2);
        String pswd = PreferenceUtil.getString(BaseApplication.getInstance(), "loginpwd", "");
        map.put("username", PreferenceUtil.getString(BaseApplication.getInstance(), "loginname", ""));
        map.put("password", CipherUtil.encrypt(KindConfig.getPasswordKey(), pswd));
        submit(new JavaSubmitParams.Builder()
                        .action(KindConfig.getLoginAction())
                        .params(map)
                        .build()
                , false, -2,null);
    }

    /**
     * Position -1 is the default for callers that give none, and openRetry defaults to true in the
     * overloads that omit it.
     */
    public void submit(JavaSubmitParams params) {
        submit(params, true, -1,null);
    }

    public void submit(JavaSubmitParams params, int position) {
        submit(params, true, position,null);
    }

    //设置oldMap
    public void submit(JavaSubmitParams params, int position,HashMap<Object, Object> oldMap) {
        submit(params, true, position,oldMap);
    }

    public void submit(JavaSubmitParams params, int position, boolean openRetry) {
        submit(params, openRetry, position,null);
    }

    public void submit(JavaSubmitParams params,boolean openRetry,int position) {
        submit(params, openRetry, position,null);
    }

    public void submit(JavaSubmitParams params,boolean openRetry) {
        submit(params, openRetry, -1,null);
    }

    //java 请求是否自动重试
    public void submit(JavaSubmitParams params,boolean openRetry,int position,HashMap<Object, Object> oldMap) {
        Logger.log("submit("+position+"): action = " + params.getAction() + ",params = " + params.getParams());
        //java 不是登录 存入历史记录栈
        if (position != -2) {
            RequestHistory.getInstance().push(new KindNetworkRequestModel(params,openRetry,position,oldMap));
        }

        // bindUntilEvent(DESTROY) ends the subscription when the view's activity is destroyed, so
        // later replies no longer reach the view.
        model.submit(params,openRetry)
                .compose(view.getBaseActivity().bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.log("result("+position+"):"+data);
                        Logger.log(data);

                        // An empty body is reported as error 66 before any parsing is tried.
                        if (StringUtils.isEmpty(data)) {
                            view.showError(66, "获取数据为空，请稍候再试");
                            return;
                        }
                        // Any parse or type problem, such as a body that is not a JSON object,
                        // ends in the catch and is shown as error 105 with the exception message.
                        try {
                            JsonParser jp = new JsonParser();
                            JsonObject jo = jp.parse(data).getAsJsonObject();
                            int gResult = BrowserMenus.getElement(jo, "g_result").getAsInt();
                            String gMessage = BrowserMenus.getElement(jo, "g_message").getAsString();
                            //java 不仅仅需要后台返回的business数据，还需要workflow数据
                            JsonElement business = BrowserMenus.getElement(jo, "business");
                            JsonElement workflow = BrowserMenus.getElement(jo, "workflow");
                            if (gResult == KindConstants.Codes.CODE_SUCCESS) {  //处理正常
                                // On success with no business element, error 104 is shown, but
                                // workflow is still handled below.
                                if (business != null) {
                                    if (position == -2) {   //自动登录之后重新发送网络请求
                                        resubmitStoredRequest(business.toString());
                                    } else if(oldMap != null){
                                        view.showData(business.toString(), position,oldMap);
                                    }else {
                                        view.showData(business.toString(), position);
                                    }
                                } else {
                                    view.showError(104, "未知数据异常，请稍后再试！");
                                }
                                //返回业务数据的同时也返回工作流数据
                                if(workflow != null && !workflow.isJsonNull() && workflow.getAsJsonObject().size() != 0 ) {
                                    if(oldMap != null){
                                        view.showData(workflow.toString(),position*1000,oldMap);
                                    }else {
                                        view.showData(workflow.toString(),position*1000);
                                    }
                                }
                            } else {    //处理错误
                                // g_code is read only on failure. For the three session codes,
                                // when KindConfig allows auto-login, autoLogin runs and no error
                                // is shown for this reply.
                                int code = BrowserMenus.getElement(jo, "g_code").getAsInt();
                                //java 此处需要判断code是12或13或14才能进行自动登录
                                if (KindConfig.getAutoLogin() && (code == KindConstants.Codes.CODE_SESSION_EXPIRED || code == KindConstants.Codes.CODE_SESSION_KICKED || code == KindConstants.Codes.CODE_SESSION_INVALID)) {
                                    autoLogin();
                                    return;
                                }
                                if (!BrowserMenus.isEmpty(gMessage)) {
                                    // Messages that mention "action" are replaced with a generic
                                    // check-network-or-re-login hint before display.
                                    if (gMessage.contains("action")) {
                                        gMessage = "请检查您的网络或重新登录";
                                    }
                                }
                                view.showError(code, gMessage);
                            }
                        } catch (Exception e) {
                            view.showError(105, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Failures already mapped to ApiException go straight to showError with
                        // their code and message.
                        view.showError(e.code, e.message);
                    }
                });
    }

    //解决java自动登录之后请求以前的请求
    private void resubmitStoredRequest(String loginParams) {
        LoginResult loginResult = GsonUtil.fromJson(loginParams, LoginResult.class);
        // peek leaves the stored request in RequestHistory, and the replay's own submit pushes it
        // again, so after a replay the same request sits in the history twice.
        KindNetworkRequestModel requestModel = RequestHistory.getInstance().peek();
        submit(requestModel.getSubmitParams(), requestModel.isOpenRetry(), requestModel.getPosition(),requestModel.getMap());
    }

}
