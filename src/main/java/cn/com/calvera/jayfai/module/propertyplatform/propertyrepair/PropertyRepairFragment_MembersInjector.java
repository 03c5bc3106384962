/*
 * Gives a PropertyRepairDisFinishListFragment its presenter under Dagger member injection. create
 * wraps the presenter provider. Each injectMembers call fetches one presenter from it and hands it
 * to the shared fragment injector to set on the fragment.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyRepairFragment_MembersInjector implements MembersInjector<PropertyRepairDisFinishListFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public PropertyRepairFragment_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyRepairDisFinishListFragment> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PropertyRepairFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyRepairDisFinishListFragment instance) {
    // A new get() happens per injection, so the provider's scope decides whether fragments share
    // one presenter.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
