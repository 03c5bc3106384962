/*
 * Gives a PropertyRepairFormActivity its presenter under Dagger member injection. The static
 * create factory wraps the presenter provider. Each injectMembers call takes one presenter from it
 * and stores it on the activity through the shared activity injector.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyRepairFormActivity_MembersInjector implements MembersInjector<PropertyRepairFormActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PropertyRepairFormActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyRepairFormActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PropertyRepairFormActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyRepairFormActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
