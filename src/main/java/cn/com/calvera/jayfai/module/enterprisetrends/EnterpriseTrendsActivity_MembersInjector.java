package cn.com.calvera.jayfai.module.enterprisetrends;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import f.g_2;

import javax.inject.Provider;

/**
 * Injects into EnterpriseTrendsListFragment through the fragment base injector, not the activity
 * one.
 */
public final class EnterpriseTrendsActivity_MembersInjector implements g_2<EnterpriseTrendsListFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public EnterpriseTrendsActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<EnterpriseTrendsListFragment> create(
      Provider<JavaPresenter> presenterProvider) {
    return new EnterpriseTrendsActivity_MembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so whether fragments share one presenter depends on that
   * provider.
   */
  @Override
  public void a(EnterpriseTrendsListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
