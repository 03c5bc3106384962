/*
 * Dagger members injector for the browser record fragment. It holds a presenter provider and, on
 * each injectMembers call, passes a presenter from it to the shared base-fragment injection
 * helper.
 */
package cn.com.calvera.jayfai.module.browserrecord;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserRecordMembersInjector implements MembersInjector<BrowserRecordFragment> {
    private final Provider<JavaPresenter> provider;

    public BrowserRecordMembersInjector(
            Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<BrowserRecordFragment> create(
            Provider<JavaPresenter> provider) {
        return new BrowserRecordMembersInjector(provider);
    }

    @Override
    public void injectMembers(BrowserRecordFragment instance) {
        // get() runs once per injection, so whether fragments share a presenter depends on the
        // provider's scope.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
