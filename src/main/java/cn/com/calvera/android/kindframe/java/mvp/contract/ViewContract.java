/*
 * Callback contract between the presenter and screens. RestfulView's defaults route success
 * through onResult to restfulSuccess, which does nothing unless overridden. The three-argument
 * showData and showError forward to BaseJavaView's success and operateFail when the same object
 * also implements that interface.
 */
package cn.com.calvera.android.kindframe.java.mvp.contract;

import cn.com.calvera.android.kindframe.core.base.BaseView;

import java.util.HashMap;

/**
 * 描述: JavaPresenter与界面之间的约定
 */
public interface ViewContract {

    interface RestfulView extends BaseView {

        /**
         * 请求成功，data为business（流程数据时code为请求码*1000）
         */
        default void showData(String data, int code) {
            onResult(data, code);
        }

        /**
         * 带附加参数的请求成功
         */
        default void showData(String data, int code, HashMap<Object, Object> extra) {
            // Otherwise extra is dropped and the two-argument path runs.
            if (this instanceof BaseJavaView) {
                ((BaseJavaView) this).success(data, code, extra);
            } else {
                showData(data, code);
            }
        }

        /**
         * 请求失败：应用界面交给operateFail，框架界面交给onError
         */
        default void showError(int code, String msg) {
            if (this instanceof BaseJavaView) {
                ((BaseJavaView) this).operateFail(code, msg);
            } else {
                // onError comes from BaseView, so a view that does not implement BaseJavaView must
                // handle errors there.
                onError(code, msg);
            }
        }

        default void onResult(String data, int code) {
            restfulSuccess(data, code);
        }

        default void restfulSuccess(String data, int code) {
        }
    }

    /**
     * 应用界面的加载框与结果回调
     */
    interface BaseJavaView extends BaseView {

        void operateFail(int code, String message);

        default void restfulFailInSelf(int code, String message) {
        }

        void success(String data, int code, HashMap<Object, Object> extra);

        /**
         * The dialog hooks default to doing nothing, so implementing classes override only the
         * ones they use.
         */
        default void initProgressDialog() {
        }

        default void showProgressDialog() {
        }

        default void hideProgressDialog() {
        }
    }
}
