/*
 * Supplies the presenter to a PropertyPayActivity for Dagger member injection. The static factory
 * wraps a presenter provider, and each injectMembers call pulls one presenter from it and hands it
 * to the shared activity injector.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertypay;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyPayActivity_MembersInjector implements MembersInjector<PropertyPayActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PropertyPayActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyPayActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PropertyPayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyPayActivity instance) {
    // get() is called on every injection, so whether two activities share a presenter depends on
    // the provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
