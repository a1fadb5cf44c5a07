/*
 * Resolves SharedPreferences through DataModule from the App that appProvider yields, using a
 * static helper shared by get() and by direct callers.
 */
package com.quanebex.app;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Gets SharedPreferences from DataModule.provideSharedPreferences, using the App from appProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<App> appProvider;

  public DataModule_ProvideSharedPreferencesFactory(DataModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Asks appProvider on every call, and if it throws, the module method is never reached and
    // nothing is returned.
    return provideSharedPreferences(module, appProvider.get());
  }

  public static DataModule_ProvideSharedPreferencesFactory create(DataModule module,
      Provider<App> appProvider) {
    // Only wraps the arguments, and nothing is fetched until get() runs.
    return new DataModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences(DataModule instance, App app) {
    // A null from provideSharedPreferences makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(app));
  }
}
