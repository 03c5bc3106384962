/*
 * Dagger members injector for ResourceOrderFormActivity: on each injectMembers call the provider
 * given to create or the constructor is asked for a JavaPresenter, and that presenter goes with
 * the activity to BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state apart from the provider, so one instance can inject many activities.
 */
public final class ResourceOrderFormMembersInjector implements MembersInjector<ResourceOrderFormActivity> {
    private final Provider<JavaPresenter> provider;

    public ResourceOrderFormMembersInjector(Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ResourceOrderFormActivity> create(Provider<JavaPresenter> provider) {
        return new ResourceOrderFormMembersInjector(provider);
    }

    @Override
    public void injectMembers(ResourceOrderFormActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
