/*
 * Dagger members injector for ResourceOrderDetailActivity: it stores a JavaPresenter provider and,
 * on each injectMembers call, takes one presenter and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceOrderDetailMembersInjector implements MembersInjector<ResourceOrderDetailActivity> {
    private final Provider<JavaPresenter> provider;

    public ResourceOrderDetailMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ResourceOrderDetailActivity> create(Provider<JavaPresenter> provider) {
        return new ResourceOrderDetailMembersInjector(provider);
    }

    @Override
    public void injectMembers(ResourceOrderDetailActivity instance) {
        // A new get() runs on every call, and the provider's scoping decides whether activities
        // share a presenter.
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
