/*
 * Dagger members injector for BaseListPageActivity, whose adapter and row type parameters only
 * carry the type through. Each injectMembers call takes a presenter from the provider and passes
 * it, with the instance, to BaseFragmentMembersInjector.injectPresenter; the presenter is the only
 * member set.
 */
package cn.com.calvera.android.kindframe.java.common.page;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListPageActivityInjector<P extends BasePresenter,A extends BaseQuickAdapter,B> implements MembersInjector<BaseListPageActivity<P, A, B>> {
    private final Provider<P> provider;

    public BaseListPageActivityInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static  <P extends BasePresenter,A extends BaseQuickAdapter,B> MembersInjector<BaseListPageActivity<P, A, B>> create(Provider<P> provider) {

        return new BaseListPageActivityInjector<P,A, B>(provider);
    }

    @Override
    public void injectMembers(BaseListPageActivity<P, A, B> instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
