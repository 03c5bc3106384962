/*
 * Dagger factory for the Context binding of AppModule. get calls provideContext on the module it
 * was created with, and Preconditions.checkNotNull turns a null result into a NullPointerException
 * carrying the shown message; create only wraps the constructor.
 */
package cn.com.calvera.android.kindframe.core.dagger2.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModuleContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModuleContextFactory create(AppModule module) {
    return new AppModuleContextFactory(module);
  }
}
