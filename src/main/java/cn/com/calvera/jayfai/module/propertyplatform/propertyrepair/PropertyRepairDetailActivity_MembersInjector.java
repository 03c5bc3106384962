/*
 * Injects a presenter into a PropertyRepairDetailActivity for Dagger member injection. create
 * wraps the presenter provider in a new injector. Each injectMembers call then fetches a presenter
 * from that provider and sets it on the activity through the shared activity injector.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyRepairDetailActivity_MembersInjector implements MembersInjector<PropertyRepairDetailActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PropertyRepairDetailActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyRepairDetailActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PropertyRepairDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyRepairDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
