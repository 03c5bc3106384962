/*
 * Dagger members injector for EventManageExamineListFragment: it keeps a JavaPresenter provider
 * and, on each injectMembers call, passes the fragment and one presenter from it to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventManageMembersInjector implements MembersInjector<EventManageExamineListFragment> {
  private final Provider<JavaPresenter> provider;

  public EventManageMembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EventManageExamineListFragment> create(
      Provider<JavaPresenter> provider) {
    return new EventManageMembersInjector(provider);
  }

  @Override
  public void injectMembers(EventManageExamineListFragment instance) {
    // The base injector does everything beyond fetching the presenter.
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
