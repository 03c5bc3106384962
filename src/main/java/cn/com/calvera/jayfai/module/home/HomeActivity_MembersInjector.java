/*
 * Injects a presenter into HomeActivity: each injectMembers call pulls one value from the stored
 * provider and hands it, with the instance, to the activity base-class helper, which performs the
 * assignment.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<JavaPresenter> provider;

  public HomeActivity_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<HomeActivity> create(Provider<JavaPresenter> provider) {
    return new HomeActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, provider.get());
  }
}
