/*
 * Supplies a JavaPresenter to a SelectCommonWordActivity. Each injectMembers call fetches one
 * presenter from the stored Provider and passes it to BaseActivityMembersInjector.injectPresenter,
 * which sets it on the activity.
 */
package cn.com.calvera.jayfai.module.handle;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCommonWordActivity_MembersInjector implements MembersInjector<SelectCommonWordActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public SelectCommonWordActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just calls the constructor with the given provider.
   */
  public static MembersInjector<SelectCommonWordActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new SelectCommonWordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectCommonWordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
