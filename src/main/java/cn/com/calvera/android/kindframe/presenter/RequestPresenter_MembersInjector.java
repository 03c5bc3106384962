/*
 * Applies member injection to an existing RequestPresenter. Each injectMembers call takes a fresh
 * value from requestProvider and passes it, with the instance, to
 * BasePresenterMembersInjector.injectModel; it neither constructs the presenter nor touches its
 * view.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.request.ParamRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPresenter_MembersInjector implements MembersInjector<RequestPresenter> {
  private final Provider<ParamRequest> requestProvider;

  public RequestPresenter_MembersInjector(Provider<ParamRequest> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<RequestPresenter> create(Provider<ParamRequest> requestProvider) {
    return new RequestPresenter_MembersInjector(requestProvider);
  }

  @Override
  public void injectMembers(RequestPresenter instance) {
    BasePresenterMembersInjector.injectModel(instance, requestProvider.get());
  }
}
