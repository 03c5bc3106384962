/*
 * Wraps a JavaModule as a Factory for JavaModel, so each get call asks the module's provideModel
 * for a model and checks the result before returning it.
 */
package cn.com.calvera.android.kindframe.java.di.module;

import cn.com.calvera.android.kindframe.java.model.JavaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JavaModuleProvideModelFactory implements Factory<JavaModel> {
  private final JavaModule module;

  public JavaModuleProvideModelFactory(JavaModule module) {
    this.module = module;
  }

  @Override
  public JavaModel get() {
    return proxyProvideModel(module);
  }

  public static JavaModuleProvideModelFactory create(JavaModule module) {
    return new JavaModuleProvideModelFactory(module);
  }

  public static JavaModel proxyProvideModel(JavaModule instance) {
    // checkNotNull fails with the given message if provideModel returns null, because the method
    // is not marked as allowed to return null.
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
