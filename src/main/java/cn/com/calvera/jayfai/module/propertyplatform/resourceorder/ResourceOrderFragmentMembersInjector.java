/*
 * Dagger members injector for ResourceOrderHadListFragment: it keeps a JavaPresenter provider and,
 * on injectMembers, passes the fragment and one newly requested presenter to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceOrderFragmentMembersInjector implements MembersInjector<ResourceOrderHadListFragment> {
    private final Provider<JavaPresenter> provider;

    public ResourceOrderFragmentMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ResourceOrderHadListFragment> create(Provider<JavaPresenter> provider) {
        return new ResourceOrderFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ResourceOrderHadListFragment instance) {
        // This call is the only work done here; any field assignment happens inside the base
        // injector.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
