/*
 * Builds an ExoPlayer SimpleCache from AppModule and passes it the App taken from appProvider.
 * get() fetches the App, then hands the module and the App to the static provideSimpleCache, which
 * calls the module and checks the result for null.
 */
package com.quanebex.app;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSimpleCacheFactory implements Factory<SimpleCache> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideSimpleCacheFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SimpleCache get() {
    // The App is fetched on every get() before provideSimpleCache runs. Nothing is kept here
    // between calls.
    return provideSimpleCache(module, appProvider.get());
  }

  public static AppModule_ProvideSimpleCacheFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideSimpleCacheFactory(module, appProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
   * handing null to the caller.
   */
  public static SimpleCache provideSimpleCache(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleCache(app));
  }
}
