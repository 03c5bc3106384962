/*
 * Supplies a MessageBoardFormActivity with its presenter. The stored Provider is asked for a
 * JavaPresenter on each injectMembers call, and the result goes to
 * BaseActivityMembersInjector.injectPresenter, which sets it on the activity.
 */
package cn.com.calvera.jayfai.module.messageboard;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class MessageBoardFormActivity_MembersInjector implements MembersInjector<MessageBoardFormActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public MessageBoardFormActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageBoardFormActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new MessageBoardFormActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageBoardFormActivity instance) {
    // The provider is read on every call, so whether two activities share one presenter depends on
    // how the provider itself is bound.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
