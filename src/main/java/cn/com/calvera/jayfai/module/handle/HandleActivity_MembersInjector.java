package cn.com.calvera.jayfai.module.handle;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import f.g_2;

import javax.inject.Provider;

public final class HandleActivity_MembersInjector implements g_2<HandleActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public HandleActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<HandleActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new HandleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void a(HandleActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
