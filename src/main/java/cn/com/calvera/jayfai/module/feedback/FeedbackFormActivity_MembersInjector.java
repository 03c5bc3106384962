package cn.com.calvera.jayfai.module.feedback;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import f.g_2;

import javax.inject.Provider;

public final class FeedbackFormActivity_MembersInjector implements g_2<FeedbackFormActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public FeedbackFormActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<FeedbackFormActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new FeedbackFormActivity_MembersInjector(presenterProvider);
  }

  /**
   * Asks the provider on every injection; whether activities share one presenter is up to the
   * provider given to create.
   */
  @Override
  public void a(FeedbackFormActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
