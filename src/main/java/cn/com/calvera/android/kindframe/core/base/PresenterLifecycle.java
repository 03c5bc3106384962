/*
 * Two lifecycle callbacks; BasePresenter's onDestroy releases its references.
 */
package cn.com.calvera.android.kindframe.core.base;

public interface PresenterLifecycle {
    void onStart();

    void onDestroy();
}
