/*
 * Supplies a PoliciesMatchActivity with a JavaPresenter through Dagger's MembersInjector contract.
 * The provider is kept from the constructor or from create. Each injectMembers call asks it for an
 * instance and passes that instance, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.policies;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class PoliciesMatchActivity_MembersInjector implements MembersInjector<PoliciesMatchActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PoliciesMatchActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoliciesMatchActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PoliciesMatchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PoliciesMatchActivity instance) {
    // The instance is fetched at injection time, not when the injector is built.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
