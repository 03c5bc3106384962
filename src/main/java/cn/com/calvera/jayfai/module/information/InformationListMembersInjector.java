/*
 * Dagger member injector for InformationListFragment. It keeps a Provider of JavaPresenter, and on
 * each injectMembers call it hands the fragment and one presenter from that provider to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.information;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationListMembersInjector
    implements MembersInjector<InformationListFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InformationListMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<InformationListFragment> create(
            Provider<JavaPresenter> provider)
    {
        return new InformationListMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(InformationListFragment instance)
    {
        // A presenter is requested anew for every fragment injected, so sharing depends on the
        // provider's scope.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
