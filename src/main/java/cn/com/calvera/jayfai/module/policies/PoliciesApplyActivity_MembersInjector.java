/*
 * Supplies a PoliciesApplyActivity with a JavaPresenter under Dagger's MembersInjector contract.
 * The constructor or the create factory stores the provider. Each injectMembers call then takes an
 * instance from the provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.policies;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class PoliciesApplyActivity_MembersInjector implements MembersInjector<PoliciesApplyActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PoliciesApplyActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoliciesApplyActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PoliciesApplyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PoliciesApplyActivity instance) {
    // The provider is asked on every call, not at construction, so each injection receives
    // whatever the binding yields at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
