/*
 * Dagger factory that builds a RequestPresenter from a ParamRequest provider and a
 * DataSourceConfig provider. get() runs the constructor and then
 * BasePresenterMembersInjector.injectModel, while newInstance runs only the constructor.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.mvp.contract.ViewContract.DataSourceConfig;
import cn.com.calvera.android.kindframe.request.ParamRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPresenter_Factory implements Factory<RequestPresenter> {
  private final Provider<ParamRequest> requestProvider;

  private final Provider<DataSourceConfig> viewProvider;

  public RequestPresenter_Factory(Provider<ParamRequest> requestProvider,
      Provider<DataSourceConfig> viewProvider) {
    this.requestProvider = requestProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RequestPresenter get() {
    RequestPresenter instance = new RequestPresenter(requestProvider.get(), viewProvider.get());
    // requestProvider.get() is called a second time here. Whether this is the same object the
    // constructor received depends on the provider's scope.
    BasePresenterMembersInjector.injectModel(instance, requestProvider.get());
    return instance;
  }

  public static RequestPresenter_Factory create(Provider<ParamRequest> requestProvider,
      Provider<DataSourceConfig> viewProvider) {
    return new RequestPresenter_Factory(requestProvider, viewProvider);
  }

  /**
   * Skips the injectModel step that get() performs.
   */
  public static RequestPresenter newInstance(ParamRequest request, DataSourceConfig view) {
    return new RequestPresenter(request, view);
  }
}
