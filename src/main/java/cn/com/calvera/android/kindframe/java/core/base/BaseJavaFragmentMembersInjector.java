/*
 * Supplies the presenter of a BaseJavaFragment through Dagger's MembersInjector: it keeps the
 * Provider it was built with, and each injectMembers call takes one presenter from that provider
 * and passes it, with the fragment, to BaseFragmentMembersInjector.injectPresenter. The static
 * create method only wraps the constructor.
 */
package cn.com.calvera.android.kindframe.java.core.base;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseJavaFragmentMembersInjector<P extends BasePresenter> implements MembersInjector<BaseJavaFragment<P>> {
    private final Provider<P> presenterProvider;

    public BaseJavaFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseJavaFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseJavaFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseJavaFragment<P> instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
