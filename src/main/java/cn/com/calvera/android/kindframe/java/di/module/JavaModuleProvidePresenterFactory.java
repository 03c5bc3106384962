/*
 * Builds JavaPresenter instances through a JavaModule. On each get call it pulls the JavaModel
 * argument from an injected Provider and passes it to the module's providePresenter.
 */
package cn.com.calvera.android.kindframe.java.di.module;

import cn.com.calvera.android.kindframe.java.model.JavaModel;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JavaModuleProvidePresenterFactory implements Factory<JavaPresenter> {
  private final JavaModule module;

  private final Provider<JavaModel> model;

  public JavaModuleProvidePresenterFactory(JavaModule module, Provider<JavaModel> model) {
    this.module = module;
    this.model = model;
  }

  @Override
  public JavaPresenter get() {
    // model.get() is called anew for every presenter, so whether presenters share a model depends
    // on how that provider is scoped.
    return proxyProvidePresenter(module, model.get());
  }

  public static JavaModuleProvidePresenterFactory create(JavaModule module, Provider<JavaModel> model) {
    return new JavaModuleProvidePresenterFactory(module, model);
  }

  public static JavaPresenter proxyProvidePresenter(JavaModule instance, JavaModel model) {
    // A null presenter from the module fails here with the given message rather than reaching
    // callers.
    return Preconditions.checkNotNull(instance.providePresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
