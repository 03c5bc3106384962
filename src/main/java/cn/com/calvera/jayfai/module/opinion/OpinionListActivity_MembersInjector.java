/*
 * Gives an OpinionListActivity its JavaPresenter by reading the stored Provider in injectMembers
 * and passing the result to BaseActivityMembersInjector.injectPresenter; create is a static
 * shorthand for the constructor.
 */
package cn.com.calvera.jayfai.module.opinion;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class OpinionListActivity_MembersInjector implements MembersInjector<OpinionListActivity> {
  private final Provider<JavaPresenter> presenterProvider;

  public OpinionListActivity_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpinionListActivity> create(Provider<JavaPresenter> presenterProvider) {
    return new OpinionListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpinionListActivity instance) {
    // The provider is read here on every call rather than once in the constructor, so each
    // injection gets whatever the provider returns at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
