/*
 * Injects a presenter into a PropertyRepairListFragment of any type arguments for Dagger member
 * injection. The type parameters only carry the fragment's generics through, with A bound to
 * BaseQuickAdapter subclasses. injectMembers takes one presenter from the provider per call and
 * passes it to the shared fragment injector.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<P, A extends BaseQuickAdapter<?, ?>, B> implements MembersInjector<PropertyRepairListFragment<P, A, B>> {
  private final Provider<JavaPresenter> presenterProvider;

  public BaseListFragment_MembersInjector(Provider<JavaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P, A extends BaseQuickAdapter<?, ?>, B> MembersInjector<PropertyRepairListFragment<P, A, B>> create(
      Provider<JavaPresenter> presenterProvider) {
    return new BaseListFragment_MembersInjector<>(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyRepairListFragment<P, A, B> instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
