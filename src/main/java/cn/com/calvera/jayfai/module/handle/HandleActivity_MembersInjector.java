/*
 * Supplies a JavaPresenter to a HandleActivity. Each injectMembers call pulls one presenter from
 * the stored Provider and hands it to BaseActivityMembersInjector.injectPresenter, which sets it
 * on the activity.
 */
package cn.com.calvera.jayfai.module.handle;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandleActivity_MembersInjector implements MembersInjector<HandleActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public HandleActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<HandleActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new HandleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HandleActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
