/*
 * Dagger members injector for ScreenControllerActivity: each injectMembers call requests one
 * JavaPresenter from the stored provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.screencontroller;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenControllerMembersInjector implements MembersInjector<ScreenControllerActivity> {
    private final Provider<JavaPresenter> provider;

    public ScreenControllerMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Static factory that returns a new injector each time; it does the same as the public
     * constructor.
     */
    public static MembersInjector<ScreenControllerActivity> create(Provider<JavaPresenter> provider) {
        return new ScreenControllerMembersInjector(provider);
    }

    @Override
    public void injectMembers(ScreenControllerActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
