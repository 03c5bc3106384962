package cn.com.calvera.jayfai.module.handle;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import f.g_2;

import javax.inject.Provider;

public final class SelectCommonWordActivity_MembersInjector implements g_2<SelectCommonWordActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public SelectCommonWordActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<SelectCommonWordActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new SelectCommonWordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void a(SelectCommonWordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
