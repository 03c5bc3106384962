/*
 * Performs Dagger member injection for InfoCollectionFloorFormActivity. The constructor or create
 * stores a Provider of JavaPresenter. Each injectMembers call fetches a presenter and hands it,
 * with the activity, to BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.infocollection;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCollectionFloorFormActivity_MembersInjector
    implements MembersInjector<InfoCollectionFloorFormActivity>
{
    private final Provider<JavaPresenter> provider;
    
    public InfoCollectionFloorFormActivity_MembersInjector(Provider<JavaPresenter> provider)
    {
        super();
        this.provider = provider;
    }
    
    public static MembersInjector<InfoCollectionFloorFormActivity> create(
            Provider<JavaPresenter> provider)
    {
        return new InfoCollectionFloorFormActivity_MembersInjector(provider);
    }
    
    @Override
    public void injectMembers(InfoCollectionFloorFormActivity instance)
    {
        // The presenter is fetched here rather than stored in a field. Each injected activity gets
        // whatever the provider returns at that moment, and a failure in get() fails the
        // injection.
        BaseActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
