/*
 * Dagger members injector for CommonListActivity. Each injectMembers call takes a JavaPresenter
 * from the stored provider and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter, which fills the presenter after construction.
 */
package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import javax.inject.Provider;

public final class CommonListActivityMembersInjector implements dagger.MembersInjector<CommonListActivity> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public CommonListActivityMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<CommonListActivity> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new CommonListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommonListActivity instance) {
    // One get() per call, so presenter sharing between instances follows the provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
