/*
 * Turns a JavaSubmitParams into a network call. The action may first be encrypted with the app's
 * SSO id. The request then goes through KindApiService as form fields, a JSON string or a raw
 * restful call, according to KindConfig's request mode. The resulting Observable gets the shared
 * scheduler setup before it is returned.
 */
package cn.com.calvera.android.kindframe.java.model;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.network.RxSchedulers;
import cn.com.calvera.android.kindframe.core.base.BaseModel;
import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.EncryptUtil;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication;
import cn.com.calvera.android.kindframe.java.d.d.ApiEngine;
import cn.com.calvera.android.kindframe.java.d.d.KindApiService;

import io.reactivex.Observable;

public class JavaModel implements BaseModel {

    /**
     * Values compared against KindConfig.getRequestMode() to choose which KindApiService method
     * carries the request.
     */
    public static final int MODE_FORM = 0;
    public static final int MODE_JSON = 1;
    public static final int MODE_RAW = 2;

    public Observable<String> submit(JavaSubmitParams params, boolean openRetry){
        // The SSO id is the encryption key; when BrowserMenus.isEmpty reports it empty, the action
        // is sent as given even with encryption switched on.
        String keyApp = BaseJavaApplication.getInstance().getSsoId();
        String action = params.getAction();
        //对action进行加密
        if (KindConfig.isEncryptAction()) {
            //列表中的action不需要进行加密
            if (!BrowserMenus.isEmpty(keyApp)){
                // The plain list is split on commas and each item is compared with equals, so the
                // match is exact and case-sensitive. With the list "login,logout", the action
                // "login" stays plain while "Login" is encrypted. Any space around a comma becomes
                // part of an item.
                String[] plainActions = KindConfig.getPlainActions().split(",");
                boolean plain = false;
                for (String item:plainActions){
                    if(params.getAction().equals(item)){
                        plain = true;
                    }
                }
                if(!plain) {
                    // The prefix plus the encrypted action; the caller's params keep the plain
                    // action, so a request sent again is encrypted with the key of that moment.
                    action = KindConfig.getEncryptedActionPrefix() + EncryptUtil.encrypt(params.getAction(), keyApp);
                }
            }
        }
        Logger.log("加密后的action:" + action);

        KindApiService kindApiService = ApiEngine.getInstance().createJavaService();
        Observable<String> observable = null;

        //支持json格式
        if(KindConfig.getRequestMode() == MODE_FORM) {
            observable = kindApiService.sendMobileRestful(
                    action,
                    params.getParams());
        }else if(KindConfig.getRequestMode() == MODE_JSON) {
            // In JSON mode the params map is serialized once here, and the string is passed
            // instead of the map.
            String jsonStr = GsonUtil.toJson(params.getParams());
            Logger.log("model submit:"+jsonStr);
            observable = kindApiService.sendMobileJson(
                    action,
                    jsonStr);
        }else if(KindConfig.getRequestMode() == MODE_RAW) {
            observable = kindApiService.sendRestful(
                    action,
                    params.getParams());
        }

        // openRetry is handed to RxSchedulers.applySchedulers along with the stream, so the
        // caller's choice reaches that shared transformer.
        return observable.compose(RxSchedulers.applySchedulers(openRetry));
    }

}
