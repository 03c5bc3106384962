/*
 * Supplies a fragment with its presenter: the provider is kept as given, and each injectMembers
 * call draws one value from it and passes it to a shared fragment base-class helper that does the
 * assignment.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class CirlceContentFragment_MembersInjector implements MembersInjector<CirlceContentFragment> {
  private final Provider<JavaPresenter> provider;

  public CirlceContentFragment_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<CirlceContentFragment> create(Provider<JavaPresenter> provider) {
    return new CirlceContentFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CirlceContentFragment instance) {
    // get is called once per injection, so whether two fragments share a presenter is decided by
    // the provider, not by this class.
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
