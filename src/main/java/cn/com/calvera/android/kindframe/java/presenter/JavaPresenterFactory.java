/*
 * Builds JavaPresenter instances for Dagger from a model provider and a view provider. get
 * constructs the presenter with one model. It then runs BasePresenterMembersInjector.injectModel
 * with a second modelProvider.get() call. newInstance only constructs and skips that injection
 * step.
 */
package cn.com.calvera.android.kindframe.java.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract.RestfulView;
import cn.com.calvera.android.kindframe.java.model.JavaModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JavaPresenterFactory implements Factory<JavaPresenter> {
  private final Provider<JavaModel> modelProvider;

  private final Provider<RestfulView> viewProvider;

  public JavaPresenterFactory(Provider<JavaModel> modelProvider,
      Provider<RestfulView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public JavaPresenter get() {
    JavaPresenter instance = new JavaPresenter(modelProvider.get(), viewProvider.get());
    // This second provider call runs after construction, so whatever injectModel sets is applied
    // on top of the model passed to the constructor.
    BasePresenterMembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static JavaPresenterFactory create(Provider<JavaModel> modelProvider,
      Provider<RestfulView> viewProvider) {
    return new JavaPresenterFactory(modelProvider, viewProvider);
  }

  public static JavaPresenter newInstance(JavaModel model, RestfulView view) {
    return new JavaPresenter(model, view);
  }
}
