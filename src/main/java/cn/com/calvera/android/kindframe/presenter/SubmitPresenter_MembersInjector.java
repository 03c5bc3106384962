/*
 * Applies member injection to an existing SubmitPresenter. Each injectMembers call takes a fresh
 * FormRequest from the provider and passes it, with the instance, to
 * BasePresenterMembersInjector.injectModel; it neither constructs the presenter nor sets its view.
 */
package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.request.FormRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitPresenter_MembersInjector implements MembersInjector<SubmitPresenter> {
  private final Provider<FormRequest> requestProvider;

  public SubmitPresenter_MembersInjector(Provider<FormRequest> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<SubmitPresenter> create(Provider<FormRequest> requestProvider) {
    return new SubmitPresenter_MembersInjector(requestProvider);
  }

  @Override
  public void injectMembers(SubmitPresenter instance) {
    BasePresenterMembersInjector.injectModel(instance, requestProvider.get());
  }
}
