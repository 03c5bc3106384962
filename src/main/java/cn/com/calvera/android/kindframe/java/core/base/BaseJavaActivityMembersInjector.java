/*
 * Supplies the presenter of a BaseJavaActivity through Dagger's MembersInjector: it keeps the
 * Provider it was built with, and each injectMembers call takes one presenter from that provider
 * and passes it, with the activity, to BaseActivityMembersInjector.injectPresenter. The static
 * create method only wraps the constructor.
 */
package cn.com.calvera.android.kindframe.java.core.base;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseJavaActivityMembersInjector<P extends BasePresenter> implements MembersInjector<BaseJavaActivity<P>> {
    private final Provider<P> presenterProvider;

    public BaseJavaActivityMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseJavaActivity<P>> create(Provider<P> presenterProvider) {
        return new BaseJavaActivityMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseJavaActivity<P> instance) {
        BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
