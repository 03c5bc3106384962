/*
 * Injects the model into an existing JavaPresenter: each injectMembers call fetches a JavaModel
 * from the provider and hands it, with the presenter, to BasePresenterMembersInjector.injectModel.
 */
package cn.com.calvera.android.kindframe.java.presenter;

import cn.com.calvera.android.kindframe.core.base.BasePresenterMembersInjector;
import cn.com.calvera.android.kindframe.java.model.JavaModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JavaPresenterMembersInjector implements MembersInjector<JavaPresenter> {
  private final Provider<JavaModel> modelProvider;

  public JavaPresenterMembersInjector(Provider<JavaModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<JavaPresenter> create(Provider<JavaModel> modelProvider) {
    return new JavaPresenterMembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(JavaPresenter instance) {
    // Each injection makes a fresh modelProvider.get() call, so the instance used depends on the
    // provider's scope.
    BasePresenterMembersInjector.injectModel(instance, modelProvider.get());
  }
}
