/*
 * Dagger members injector for ErrorActivity. Each injectMembers call takes a JavaPresenter from
 * the stored provider and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter, setting the presenter after the activity exists.
 */
package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import javax.inject.Provider;

public final class ErrorActivityMembersInjector implements dagger.MembersInjector<ErrorActivity> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public ErrorActivityMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<ErrorActivity> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new ErrorActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ErrorActivity instance) {
    // One get() per injection, so whether presenters are shared depends on the provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
