/*
 * Sets the presenter on a MessageRemindListFragment. Each injectMembers call takes a value from
 * the stored Provider<JavaPresenter> and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package cn.com.calvera.jayfai.module.messageremind;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class MessageRemindActivity_MembersInjector implements MembersInjector<MessageRemindListFragment> {
  private final Provider<JavaPresenter> presenterProvider;

  public MessageRemindActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to calling the constructor; it keeps no state of its own.
   */
  public static MembersInjector<MessageRemindListFragment> create(Provider<JavaPresenter> presenterProvider) {
    return new MessageRemindActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageRemindListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
