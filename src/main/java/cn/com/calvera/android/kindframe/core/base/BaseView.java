/*
 * Contract through which a presenter drives its screen: switching among loading, content, error
 * and no-network states, reporting request failures and messages, and reaching an RxLifecycle
 * provider for binding subscriptions.
 */
package cn.com.calvera.android.kindframe.core.base;

public interface BaseView {

    /**
     * 显示请求失败
     *
     * @param errorCode errorCode
     * @param errorMsg  errorMsg
     */
    void showRequestFail(int errorCode, String errorMsg);

    void showMessage(String msg);

    void onError(int errorCode, String errorMsg);

    void showLoading();

    void showContent();

    void showError();

    void showNoNetwork();

    com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> getBaseActivity();

}
