/*
 * Supplies a PoliciesMatchListActivity with a JavaPresenter via Dagger's MembersInjector contract.
 * The constructor or create stores the provider. Each injectMembers call obtains an instance from
 * it and passes it, together with the activity, to BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.policies;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class PoliciesMatchListActivity_MembersInjector implements MembersInjector<PoliciesMatchListActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public PoliciesMatchListActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoliciesMatchListActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PoliciesMatchListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PoliciesMatchListActivity instance) {
    // The provider is consulted on each call, so each injection gets whatever instance the binding
    // supplies at that time.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
