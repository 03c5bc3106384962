/*
 * Sets the presenter on a QiyeAuthenticationActivity by taking a JavaPresenter from the stored
 * Provider inside injectMembers and passing it to BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.personal;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

public final class QiyeAuthenticationActivity_MembersInjector implements MembersInjector<QiyeAuthenticationActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public QiyeAuthenticationActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QiyeAuthenticationActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new QiyeAuthenticationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QiyeAuthenticationActivity instance) {
    // If the provider throws, the exception propagates out of injectMembers and injectPresenter is
    // never reached.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
