/*
 * Injects a presenter into PersonalFragment: each injectMembers call draws one value from the
 * stored provider and passes it, along with the instance, to the fragment base-class helper that
 * sets it.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<JavaPresenter> provider;

  public PersonalFragment_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<JavaPresenter> provider) {
    return new PersonalFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
