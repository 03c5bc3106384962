/*
 * Gives a PolicyMatchListFragment its JavaPresenter under Dagger's MembersInjector contract. The
 * provider is stored at construction or through create. Each injectMembers call fetches an
 * instance from it and hands the fragment and that instance to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.policies;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class PoliciesFragment_MembersInjector implements MembersInjector<PolicyMatchListFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public PoliciesFragment_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PolicyMatchListFragment> create(
      Provider<JavaPresenter> presenterProvider) {
    return new PoliciesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PolicyMatchListFragment instance) {
    // Calls the fragment helper, BaseFragmentMembersInjector, where the activity injectors call
    // BaseActivityMembersInjector; the provider is queried on each call.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
