/*
 * Resolves the Android ContentResolver through DataModule and depends only on the App. The static
 * helper is shared by get() and by callers that already hold an App.
 */
package com.quanebex.app;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Gets the ContentResolver by passing the App from appProvider to
 * DataModule.provideContentResolver.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final DataModule module;

  private final Provider<App> appProvider;

  public DataModule_ProvideContentResolverFactory(DataModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ContentResolver get() {
    // The App is fetched anew on each call, so the resolver follows whatever App the provider
    // yields.
    return provideContentResolver(module, appProvider.get());
  }

  public static DataModule_ProvideContentResolverFactory create(DataModule module,
      Provider<App> appProvider) {
    return new DataModule_ProvideContentResolverFactory(module, appProvider);
  }

  public static ContentResolver provideContentResolver(DataModule instance, App app) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(app));
  }
}
