/*
 * Dagger member injector for AreaListFragment. create wraps a Provider of JavaPresenter, and
 * injectMembers asks it for a presenter and passes that, together with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.infocollection;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCollectionMembersInjector
    implements MembersInjector<AreaListFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InfoCollectionMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<AreaListFragment> create(Provider<JavaPresenter> provider)
    {
        return new InfoCollectionMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(AreaListFragment instance)
    {
        // No presenter is cached here. Each injected fragment triggers its own provider.get()
        // call.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
