/*
 * Dagger members injector for TbsBrowserActivity. Each injectMembers call takes a JavaPresenter
 * from the stored provider and hands it to BaseActivityMembersInjector.injectPresenter, which sets
 * the presenter the activity submits its collection requests through.
 */
package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import javax.inject.Provider;

public final class TbsBrowserActivityMembersInjector implements dagger.MembersInjector<TbsBrowserActivity> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public TbsBrowserActivityMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<TbsBrowserActivity> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new TbsBrowserActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TbsBrowserActivity instance) {
    // One get() per injection, so presenter sharing follows the provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
