/*
 * Dagger member injector for InvestmentListFragment. The constructor stores a Provider of
 * JavaPresenter. injectMembers fetches a presenter from it and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.investment;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestmentDetailMembersInjector
    implements MembersInjector<InvestmentListFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InvestmentDetailMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<InvestmentListFragment> create(
        Provider<JavaPresenter> provider)
    {
        return new InvestmentDetailMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(InvestmentListFragment instance)
    {
        // The provider is asked on each call, so repeated injections may receive different
        // presenters unless the provider is scoped.
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
