/*
 * Dagger members injector for ResourceOrderPendingListFragment: create or the constructor keeps a
 * Provider of JavaPresenter, and injectMembers takes one presenter from it and passes it, with the
 * fragment, to BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceOrderBaseMembersInjector implements MembersInjector<ResourceOrderPendingListFragment> {
    private final Provider<JavaPresenter> provider;

    public ResourceOrderBaseMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ResourceOrderPendingListFragment> create(Provider<JavaPresenter> provider) {
        return new ResourceOrderBaseMembersInjector(provider);
    }

    @Override
    public void injectMembers(ResourceOrderPendingListFragment instance) {
        // get() runs on every injection, so whether fragments share a presenter depends on how the
        // provider is bound.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
