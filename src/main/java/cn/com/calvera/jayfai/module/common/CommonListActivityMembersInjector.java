package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import javax.inject.Provider;

public final class CommonListActivityMembersInjector implements f.g_2<CommonListActivity> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public CommonListActivityMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static f.g_2<CommonListActivity> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new CommonListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void a(CommonListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
