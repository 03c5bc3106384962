/*
 * Dagger member injector for InformationDetailActivity. The stored Provider of JavaPresenter is
 * queried once per injectMembers call, and the result goes with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.information;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationDetailActivity_MembersInjector
    implements MembersInjector<InformationDetailActivity>
{
    private final Provider<JavaPresenter> provider;
    
    public InformationDetailActivity_MembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<InformationDetailActivity> create(
            Provider<JavaPresenter> provider)
    {
        return new InformationDetailActivity_MembersInjector(provider);
    }
    
    @Override
    public void injectMembers(InformationDetailActivity instance)
    {
        // The provider is queried at injection time rather than at construction, so one injector
        // can serve many activities.
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
