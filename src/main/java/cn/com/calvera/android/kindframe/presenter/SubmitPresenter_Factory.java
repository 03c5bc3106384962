/*
 * Dagger factory that builds a SubmitPresenter from a FormRequest provider and a CacheConfig
 * provider. get() runs the constructor and then BasePresenterMembersInjector.injectModel, while
 * newInstance runs only the constructor.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.mvp.contract.ViewContract.CacheConfig;
import cn.com.calvera.android.kindframe.request.FormRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitPresenter_Factory implements Factory<SubmitPresenter> {
  private final Provider<FormRequest> requestProvider;

  private final Provider<CacheConfig> viewProvider;

  public SubmitPresenter_Factory(Provider<FormRequest> requestProvider,
      Provider<CacheConfig> viewProvider) {
    this.requestProvider = requestProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SubmitPresenter get() {
    SubmitPresenter instance = new SubmitPresenter(requestProvider.get(), viewProvider.get());
    // This is a second requestProvider.get() call. Whether it returns the same FormRequest the
    // constructor got depends on the provider's scope.
    BasePresenterMembersInjector.injectModel(instance, requestProvider.get());
    return instance;
  }

  public static SubmitPresenter_Factory create(Provider<FormRequest> requestProvider,
      Provider<CacheConfig> viewProvider) {
    return new SubmitPresenter_Factory(requestProvider, viewProvider);
  }

  /**
   * Skips the injectModel step that get() performs.
   */
  public static SubmitPresenter newInstance(FormRequest request, CacheConfig view) {
    return new SubmitPresenter(request, view);
  }
}
