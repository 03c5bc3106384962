/*
 * Supplies a JavaPresenter to a FeedbackFormActivity. Each injectMembers call pulls one presenter
 * from the stored Provider and passes it to BaseActivityMembersInjector.injectPresenter, which
 * assigns it on the activity.
 */
package cn.com.calvera.jayfai.module.feedback;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFormActivity_MembersInjector implements MembersInjector<FeedbackFormActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public FeedbackFormActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackFormActivity> create(
      Provider<JavaPresenter> presenterProvider) {
    return new FeedbackFormActivity_MembersInjector(presenterProvider);
  }

  /**
   * This must run before the activity uses its presenter; calling it again asks the provider for a
   * presenter again.
   */
  @Override
  public void injectMembers(FeedbackFormActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
