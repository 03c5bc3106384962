/*
 * Dagger members injector for EventManageReExamineListFragment: injectMembers asks the stored
 * provider for a JavaPresenter and passes it, together with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventManageFragmentMembersInjector implements MembersInjector<EventManageReExamineListFragment> {
  private final Provider<JavaPresenter> provider;

  public EventManageFragmentMembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  /**
   * Does the same as the constructor, offered as a static method that returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<EventManageReExamineListFragment> create(
      Provider<JavaPresenter> provider) {
    return new EventManageFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(EventManageReExamineListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
