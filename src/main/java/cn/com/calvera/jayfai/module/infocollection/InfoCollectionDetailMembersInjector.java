/*
 * Supplies Dagger member injection for BuildingListFragment. It keeps a Provider of JavaPresenter,
 * and each injectMembers call takes one presenter from it and passes that presenter, with the
 * fragment, to BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.infocollection;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCollectionDetailMembersInjector
    implements MembersInjector<BuildingListFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InfoCollectionDetailMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<BuildingListFragment> create(
            Provider<JavaPresenter> provider)
    {
        return new InfoCollectionDetailMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(BuildingListFragment instance)
    {
        // get() runs on every injection, not once in the constructor, so the provider's scoping
        // decides whether fragments share a presenter.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
