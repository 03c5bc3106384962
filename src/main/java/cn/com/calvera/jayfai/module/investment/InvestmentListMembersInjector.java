/*
 * Dagger member injector for InvestmentAreaFragment. It wraps a Provider of JavaPresenter, and
 * each injectMembers call takes a presenter from it and passes that with the fragment to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.investment;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestmentListMembersInjector
    implements MembersInjector<InvestmentAreaFragment>
{
    private final Provider<JavaPresenter> provider;
    
    public InvestmentListMembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<InvestmentAreaFragment> create(
        Provider<JavaPresenter> provider)
    {
        return new InvestmentListMembersInjector(provider);
    }
    
    @Override
    public void injectMembers(InvestmentAreaFragment instance)
    {
        // Nothing is cached between calls. Every injection costs one provider.get().
        BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
    }
}
