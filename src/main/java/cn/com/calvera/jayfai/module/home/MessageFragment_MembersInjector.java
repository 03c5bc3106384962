/*
 * Injects a presenter into MessageFragment: every injectMembers call obtains one value from the
 * stored provider and passes it with the instance to the fragment base-class helper for
 * assignment.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<JavaPresenter> provider;

  public MessageFragment_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MessageFragment> create(Provider<JavaPresenter> provider) {
    return new MessageFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
