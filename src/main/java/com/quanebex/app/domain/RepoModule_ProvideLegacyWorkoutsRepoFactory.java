/*
 * Builds a LegacyWorkoutsRepo from an AF and a LegacyWorkoutsStore, each resolved through its
 * provider when get() runs, by calling RepoModule.provideLegacyWorkoutsRepo and refusing a null
 * result.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideLegacyWorkoutsRepoFactory implements Factory<LegacyWorkoutsRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  /**
   * The field is typed Provider<LegacyWorkoutsStore>, so a provider of any other store type is
   * rejected at compile time.
   */
  private final Provider<LegacyWorkoutsStore> storeProvider;

  public RepoModule_ProvideLegacyWorkoutsRepoFactory(RepoModule module,
      Provider<AF> afProvider,
      Provider<LegacyWorkoutsStore> storeProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LegacyWorkoutsRepo get() {
    // The AF is fetched before the store; an AF provider that throws leaves the store untouched.
    return provideLegacyWorkoutsRepo(module, afProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideLegacyWorkoutsRepoFactory create(RepoModule module,
      Provider<AF> afProvider,
      Provider<LegacyWorkoutsStore> storeProvider) {
    return new RepoModule_ProvideLegacyWorkoutsRepoFactory(module, afProvider, storeProvider);
  }

  public static LegacyWorkoutsRepo provideLegacyWorkoutsRepo(RepoModule instance, AF af,
      LegacyWorkoutsStore store) {
    // Static path that takes both inputs directly, with the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyWorkoutsRepo(af, store));
  }
}
