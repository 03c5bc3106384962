/*
 * Dagger members injector for ResourceOrderListFragment with any P, A and B: create infers the
 * type arguments from the call site, and injectMembers hands the fragment plus one presenter from
 * the provider to BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameters only let the injector match ResourceOrderListFragment<P, A, B>; injection
 * never uses them.
 */
public final class ResourceOrderGenericMembersInjector<P, A extends BaseQuickAdapter<?, ?>, B> implements MembersInjector<ResourceOrderListFragment<P, A, B>> {
    private final Provider<JavaPresenter> provider;

    public ResourceOrderGenericMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static <P, A extends BaseQuickAdapter<?, ?>, B> MembersInjector<ResourceOrderListFragment<P, A, B>> create(Provider<JavaPresenter> provider) {
        return new ResourceOrderGenericMembersInjector<>(provider);
    }

    @Override
    public void injectMembers(ResourceOrderListFragment<P, A, B> instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
