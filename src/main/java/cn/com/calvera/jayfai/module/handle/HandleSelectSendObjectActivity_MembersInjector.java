/*
 * Supplies a JavaPresenter to a HandleSelectSendObjectActivity. Each injectMembers call takes one
 * presenter from the stored Provider and passes it to BaseActivityMembersInjector.injectPresenter,
 * which sets it on the activity.
 */
package cn.com.calvera.jayfai.module.handle;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandleSelectSendObjectActivity_MembersInjector implements MembersInjector<HandleSelectSendObjectActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public HandleSelectSendObjectActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HandleSelectSendObjectActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new HandleSelectSendObjectActivity_MembersInjector(presenterProvider);
  }

  /**
   * The provider is queried on every call, so injecting the same instance twice asks for a
   * presenter twice.
   */
  @Override
  public void injectMembers(HandleSelectSendObjectActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
