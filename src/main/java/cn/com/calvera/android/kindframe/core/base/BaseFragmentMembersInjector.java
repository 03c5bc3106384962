/*
 * Same pattern for BaseFragment: the kept Provider yields one presenter per injectMembers call,
 * and the static injectPresenter writes it into the fragment's protected presenter field, which it
 * can reach because both classes share a package.
 */
package cn.com.calvera.android.kindframe.core.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragmentMembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> presenterProvider;


    public BaseFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }


    public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(
            Provider<P> presenterProvider) {
        return new BaseFragmentMembersInjector<P>(presenterProvider);
    }


    @Override
    public void injectMembers(BaseFragment<P> instance) {
        // Each call overwrites any presenter set before.
        injectPresenter(instance, presenterProvider.get());
    }


    public static <P extends BasePresenter> void
    injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
