/*
 * Gives the activity its presenter through the activity base-class helper, drawing a value from
 * the stored provider on every injectMembers call; create is a static factory that does the same
 * as the constructor.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class EditMenuActivity_MembersInjector implements MembersInjector<EditMenuActivity> {
  /**
   * Stored unresolved, so the presenter is only obtained at injection time.
   */
  private final Provider<JavaPresenter> provider;

  public EditMenuActivity_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EditMenuActivity> create(Provider<JavaPresenter> provider) {
    return new EditMenuActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(EditMenuActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, provider.get());
  }
}
