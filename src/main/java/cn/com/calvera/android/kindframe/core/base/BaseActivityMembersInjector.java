/*
 * Dagger-style injector that fills the presenter field of a BaseActivity. create or the
 * constructor keeps the Provider, and each injectMembers call takes one presenter from it and
 * passes it to injectPresenter, which can also be called directly with a ready presenter.
 */
package cn.com.calvera.android.kindframe.core.base;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * 注入Presenter到BaseActivity
 */
public final class BaseActivityMembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {

    private final Provider<P> presenterProvider;


    public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(
           Provider<P> presenterProvider ) {

        return new BaseActivityMembersInjector<>(  presenterProvider);
    }


    public BaseActivityMembersInjector(Provider<P> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }


    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // Provider.get runs on every call, so each injection may receive a fresh presenter.
        injectPresenter(instance, presenterProvider.get());
    }




    public static <P extends BasePresenter> void
    injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

}
