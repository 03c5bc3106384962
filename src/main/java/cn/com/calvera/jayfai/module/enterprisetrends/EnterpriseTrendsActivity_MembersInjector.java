/*
 * Supplies a JavaPresenter to an EnterpriseTrendsListFragment. Each injectMembers call asks the
 * stored Provider for a presenter and hands it to BaseFragmentMembersInjector.injectPresenter,
 * which places it on the fragment.
 */
package cn.com.calvera.jayfai.module.enterprisetrends;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterpriseTrendsActivity_MembersInjector implements MembersInjector<EnterpriseTrendsListFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public EnterpriseTrendsActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor but returns only the
   * MembersInjector interface.
   */
  public static MembersInjector<EnterpriseTrendsListFragment> create(
      Provider<JavaPresenter> presenterProvider) {
    return new EnterpriseTrendsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterpriseTrendsListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
