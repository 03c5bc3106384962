/*
 * Dagger members injector for the generic CommonListPageFragment. It stores a JavaPresenter
 * provider and, on each injectMembers call, hands one presenter to
 * BaseFragmentMembersInjector.injectPresenter. The type parameters P, A and B only appear in
 * signatures, so one injector shape serves every parameterisation.
 */
package cn.com.calvera.jayfai.module.common;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import javax.inject.Provider;

public final class CommonListPageFragmentMembersInjector<P, A extends BaseQuickAdapter<?, ?>, B> implements dagger.MembersInjector<CommonListPageFragment<P, A, B>> {
  private final Provider<JavaPresenter> mPresenterProvider;

  public CommonListPageFragmentMembersInjector(Provider<JavaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Generic factory, so callers get P, A and B inferred from the target type instead of naming
   * them.
   */
  public static <P, A extends BaseQuickAdapter<?, ?>, B> dagger.MembersInjector<CommonListPageFragment<P, A, B>> create(
      Provider<JavaPresenter> mPresenterProvider) {
    return new CommonListPageFragmentMembersInjector<P, A, B>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommonListPageFragment<P, A, B> instance) {
    // get() per call; presenter sharing follows the provider's scope.
    BaseFragmentMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
