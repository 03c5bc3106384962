/*
 * Injects a presenter into FloorListFragment for Dagger. It holds a Provider of JavaPresenter, and
 * on each injectMembers call it passes the fragment and a newly obtained presenter to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.infocollection;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCollectionFragmentMembersInjector
    implements MembersInjector<FloorListFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InfoCollectionFragmentMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<FloorListFragment> create(Provider<JavaPresenter> provider)
    {
        return new InfoCollectionFragmentMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(FloorListFragment instance)
    {
        // Calling get() per injection means the provider's own scope decides whether this fragment
        // gets a shared presenter or a fresh one.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
