/*
 * Supplies LoginActivity with its presenter. create wraps a Provider of JavaPresenter, and each
 * injectMembers call takes one presenter from it and passes it, along with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.login;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<JavaPresenter> factoryProvider;

  public LoginActivityMembersInjector(Provider<JavaPresenter> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<JavaPresenter> factoryProvider) {
    return new LoginActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is queried once per injection, so whether separate activities share a presenter
    // depends on how that provider is scoped.
    BaseActivityMembersInjector.injectPresenter(instance, factoryProvider.get());
  }
}
