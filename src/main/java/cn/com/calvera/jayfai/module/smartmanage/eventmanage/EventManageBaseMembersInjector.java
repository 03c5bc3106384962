/*
 * Dagger members injector for EventHandleListFragment: it holds a JavaPresenter provider and, on
 * each injectMembers call, gets one presenter and gives it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventManageBaseMembersInjector implements MembersInjector<EventHandleListFragment> {
  private final Provider<JavaPresenter> provider;

  public EventManageBaseMembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EventHandleListFragment> create(Provider<JavaPresenter> provider) {
    return new EventManageBaseMembersInjector(provider);
  }

  @Override
  public void injectMembers(EventHandleListFragment instance) {
    // get() runs each time, so the provider's scoping decides whether fragments share a presenter.
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
