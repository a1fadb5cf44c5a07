/*
 * Creates a HeartRateMonitorRepo from Android SharedPreferences: get() fetches the preferences
 * from their provider and hands them to RepoModule.provideHeartRateMonitorRepo, and a null result
 * raises NullPointerException.
 */
package com.quanebex.app.domain;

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
public final class RepoModule_ProvideHeartRateMonitorRepoFactory implements Factory<HeartRateMonitorRepo> {
  private final RepoModule module;

  /**
   * The SharedPreferences come from whatever binding the graph supplies; this factory neither
   * opens nor chooses a preferences file.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepoModule_ProvideHeartRateMonitorRepoFactory(RepoModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HeartRateMonitorRepo get() {
    return provideHeartRateMonitorRepo(module, sharedPreferencesProvider.get());
  }

  public static RepoModule_ProvideHeartRateMonitorRepoFactory create(RepoModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepoModule_ProvideHeartRateMonitorRepoFactory(module, sharedPreferencesProvider);
  }

  public static HeartRateMonitorRepo provideHeartRateMonitorRepo(RepoModule instance,
      SharedPreferences sharedPreferences) {
    // Static version that takes the preferences directly, for wiring that has already resolved
    // them.
    return Preconditions.checkNotNullFromProvides(instance.provideHeartRateMonitorRepo(sharedPreferences));
  }
}
