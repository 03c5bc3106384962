/*
 * Hands a QiyeApplyRecordFragment its presenter: injectMembers gets a JavaPresenter from the
 * stored Provider and passes both to BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.personal;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

public final class ProfileFragment_MembersInjector implements MembersInjector<QiyeApplyRecordFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached here.
   */
  public static MembersInjector<QiyeApplyRecordFragment> create(Provider<JavaPresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QiyeApplyRecordFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
