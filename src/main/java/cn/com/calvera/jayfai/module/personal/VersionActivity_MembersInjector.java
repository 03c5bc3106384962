/*
 * Gives a VersionActivity its presenter: injectMembers pulls a JavaPresenter from the stored
 * Provider and passes it, with the activity, to BaseActivityMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.personal;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

public final class VersionActivity_MembersInjector implements MembersInjector<VersionActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public VersionActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VersionActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new VersionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VersionActivity instance) {
    // Nothing is cached between calls; injecting the same activity twice calls the provider twice.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
