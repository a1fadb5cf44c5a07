/*
 * Builds an Environment from SharedPreferences through DataModule. The factory holds the module
 * and a preferences provider. get() fetches the preferences and passes both to the static
 * provideEnvironment, which calls the module and checks the result for null.
 */
package com.quanebex.app;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideEnvironmentFactory implements Factory<Environment> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvideEnvironmentFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Environment get() {
    // Each get() asks preferencesProvider first, then calls provideEnvironment(). Nothing is cached
    // between calls.
    return provideEnvironment(module, preferencesProvider.get());
  }

  /**
   * Creates a factory over the given module and provider without fetching anything.
   */
  public static DataModule_ProvideEnvironmentFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ProvideEnvironmentFactory(module, preferencesProvider);
  }

  /**
   * Callable directly when the preferences are already in hand. If the module returns null,
   * NullPointerException is thrown rather than null being returned.
   */
  public static Environment provideEnvironment(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(preferences));
  }
}
