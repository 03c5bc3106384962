/*
 * Dagger implementation of AppComponent. The Builder takes an AppModule, and build creates the
 * component. The component wraps the module's Context factory in a DoubleCheck provider, so the
 * Context is created on the first getContext and the same instance is returned afterwards.
 */
package cn.com.calvera.android.kindframe.di.component;

import android.content.Context;

import cn.com.calvera.android.kindframe.core.dagger2.di.module.AppModule;
import cn.com.calvera.android.kindframe.core.dagger2.di.module.AppModuleContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private void initialize(final AppModule appModuleParam) {

    this.contextProvider = DoubleCheck.provider(AppModuleContextFactory.create(appModuleParam));
  }

  public static Builder builder() {
    return new Builder();
  }

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set; passing null to appModule already
      // fails in checkNotNull.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
