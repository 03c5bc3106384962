/*
 * Dagger members injector for CommonDetailActivity. It keeps a JavaPresenter provider and, on each
 * injectMembers call, hands a presenter from it to BaseActivityMembersInjector.injectPresenter, so
 * the presenter is set on an already constructed activity.
 */
package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import javax.inject.Provider;

public final class CommonDetailActivityMembersInjector implements dagger.MembersInjector<CommonDetailActivity> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public CommonDetailActivityMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<CommonDetailActivity> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new CommonDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommonDetailActivity instance) {
    // get() is called once per injection, so whether activities share one presenter or each gets
    // its own depends on how the provider is scoped.
    BaseActivityMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
