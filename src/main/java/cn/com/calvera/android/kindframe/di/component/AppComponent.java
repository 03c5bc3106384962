/*
 * Dagger component, built from AppModule, that exposes the application's singleton-scoped Context.
 */
package cn.com.calvera.android.kindframe.di.component;

import android.content.Context;

import cn.com.calvera.android.kindframe.core.dagger2.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {
    Context getContext();
}
