/*
 * Dagger members injector for EventManageListFragment with any P, A and B: the stored provider
 * yields one JavaPresenter per injectMembers call, and it goes with the fragment to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * P, A and B exist only so the injector's type matches EventManageListFragment<P, A, B>; the
 * injection code never touches them.
 */
public final class EventManageGenericMembersInjector<P, A extends BaseQuickAdapter<?, ?>, B> implements MembersInjector<EventManageListFragment<P, A, B>> {
  private final Provider<JavaPresenter> provider;

  public EventManageGenericMembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static <P, A extends BaseQuickAdapter<?, ?>, B> MembersInjector<EventManageListFragment<P, A, B>> create(Provider<JavaPresenter> provider) {
    return new EventManageGenericMembersInjector<>(provider);
  }

  @Override
  public void injectMembers(EventManageListFragment<P, A, B> instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
