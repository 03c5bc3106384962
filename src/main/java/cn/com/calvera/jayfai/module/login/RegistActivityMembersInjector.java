/*
 * Gives RegistActivity its presenter. A Provider of JavaPresenter is captured at construction, and
 * each injectMembers call draws a presenter from it and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.login;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistActivityMembersInjector implements MembersInjector<RegistActivity> {
  private final Provider<JavaPresenter> factoryProvider;

  public RegistActivityMembersInjector(Provider<JavaPresenter> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RegistActivity> create(Provider<JavaPresenter> factoryProvider) {
    return new RegistActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RegistActivity instance) {
    // One get call per injection; the provider's scoping decides whether the presenter is fresh or
    // shared.
    BaseActivityMembersInjector.injectPresenter(instance, factoryProvider.get());
  }
}
