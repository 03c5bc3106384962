/*
 * Dagger module that provides the Context passed to its constructor; as a @Singleton binding,
 * every injection in the component receives that one Context.
 */
package cn.com.calvera.android.kindframe.core.dagger2.di.module;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }
}
