/*
 * Assembles a FitbitRepo from six collaborators: on each get() it resolves AF, Fitbit,
 * SharedPreferences, Analytics, FitbitStore and FitbitDevicesStore from their providers and passes
 * them, in that order, to RepoModule.provideFitbitRepo. The store providers can be the FitbitStore
 * and FitbitDevicesStore factories, since those implement the matching Provider types. A null repo
 * from the module is rejected with NullPointerException.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.fitbitsdk.Fitbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideFitbitRepoFactory implements Factory<FitbitRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<Fitbit> fitbitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * storeProvider and devicesStoreProvider have distinct generic types, so swapping them in the
   * constructor would not compile; the other four providers are distinct too, so the compiler
   * checks the argument order.
   */
  private final Provider<FitbitStore> storeProvider;

  private final Provider<FitbitDevicesStore> devicesStoreProvider;

  public RepoModule_ProvideFitbitRepoFactory(RepoModule module,
      Provider<AF> afProvider, Provider<Fitbit> fitbitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FitbitStore> storeProvider,
      Provider<FitbitDevicesStore> devicesStoreProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.fitbitProvider = fitbitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.devicesStoreProvider = devicesStoreProvider;
  }

  @Override
  public FitbitRepo get() {
    // Providers are queried left to right; if one throws, for example the SharedPreferences
    // provider, then Analytics and both stores are never requested and no repo is built.
    return provideFitbitRepo(module, afProvider.get(), fitbitProvider.get(), sharedPreferencesProvider.get(), analyticsProvider.get(), storeProvider.get(), devicesStoreProvider.get());
  }

  public static RepoModule_ProvideFitbitRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<Fitbit> fitbitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FitbitStore> storeProvider,
      Provider<FitbitDevicesStore> devicesStoreProvider) {
    return new RepoModule_ProvideFitbitRepoFactory(module, afProvider, fitbitProvider, sharedPreferencesProvider, analyticsProvider, storeProvider, devicesStoreProvider);
  }

  public static FitbitRepo provideFitbitRepo(RepoModule instance, AF af, Fitbit fitbit,
      SharedPreferences sharedPreferences, Analytics analytics, FitbitStore store,
      FitbitDevicesStore devicesStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitbitRepo(af, fitbit, sharedPreferences, analytics, store, devicesStore));
  }
}
