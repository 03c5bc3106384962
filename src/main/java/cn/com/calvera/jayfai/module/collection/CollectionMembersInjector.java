/*
 * Dagger members injector for the collection fragment. Each injection asks the stored provider for
 * a presenter and hands it to the base-fragment helper that sets it on the fragment.
 */
package cn.com.calvera.jayfai.module.collection;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionMembersInjector implements MembersInjector<CollectionFragment> {
    private final Provider<JavaPresenter> provider;

    public CollectionMembersInjector(
            Provider<JavaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<CollectionFragment> create(
            Provider<JavaPresenter> provider) {
        return new CollectionMembersInjector(provider);
    }

    @Override
    public void injectMembers(CollectionFragment instance) {
        // Calls get() anew for each instance, so any sharing of presenters rests on the provider's
        // scope.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
