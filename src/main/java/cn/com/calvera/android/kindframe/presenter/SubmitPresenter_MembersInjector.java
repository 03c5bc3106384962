package cn.com.calvera.android.kindframe.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.request.FormRequest;

import f.g_2;

import javax.inject.Provider;

/**
 * Injects only the model. The view comes solely from the SubmitPresenter constructor.
 */
public final class SubmitPresenter_MembersInjector implements g_2<SubmitPresenter> {
  private final Provider<FormRequest> requestProvider;

  public SubmitPresenter_MembersInjector(Provider<FormRequest> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static g_2<SubmitPresenter> create(Provider<FormRequest> requestProvider) {
    return new SubmitPresenter_MembersInjector(requestProvider);
  }

  @Override
  public void a(SubmitPresenter instance) {
    // Calls requestProvider.get() each time it is applied.
    BasePresenterMembersInjector.injectModel(instance, requestProvider.get());
  }
}
