/*
 * Hands out the module's AdherenceStatsStore through the Factory interface. It has no other
 * dependencies, so get only calls the module's no-argument provide method each time and rejects a
 * null result.
 */
package com.quanebex.app.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAdherenceStatsStoreFactory implements Factory<AdherenceStatsStore> {
  private final RepoModule module;

  public RepoModule_ProvideAdherenceStatsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AdherenceStatsStore get() {
    return provideAdherenceStatsStore(module);
  }

  public static RepoModule_ProvideAdherenceStatsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAdherenceStatsStoreFactory(module);
  }

  public static AdherenceStatsStore provideAdherenceStatsStore(RepoModule instance) {
    // Throws NullPointerException when the module returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAdherenceStatsStore());
  }
}
