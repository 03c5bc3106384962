/*
 * Supplies a ModifyPwdActivity with its presenter: injectMembers takes a JavaPresenter from the
 * stored Provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.personal;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

public final class ModifyPwdActivity_MembersInjector implements MembersInjector<ModifyPwdActivity> {
  /**
   * Held unresolved so the presenter is obtained only when injectMembers runs, not when this
   * object is built.
   */
  private final Provider<JavaPresenter> presenterProvider;

  public ModifyPwdActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPwdActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new ModifyPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
