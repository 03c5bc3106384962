/*
 * Injects a presenter into IndexFragment: each injectMembers call takes one value from the stored
 * provider and passes it, with the fragment, to the fragment base-class helper that assigns it.
 */
package cn.com.calvera.jayfai.module.home;

import javax.inject.Provider;

import dagger.MembersInjector;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<JavaPresenter> provider;

  public IndexFragment_MembersInjector(Provider<JavaPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<IndexFragment> create(Provider<JavaPresenter> provider) {
    return new IndexFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
