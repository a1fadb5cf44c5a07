/*
 * Hands Dagger a LocationDataStore by calling RepoModule.provideLocationDataStore on the module it
 * holds. Nothing else is needed. get() builds no cache, so each call runs the module method again.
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
public final class RepoModule_ProvideLocationDataStoreFactory implements Factory<LocationDataStore> {
  private final RepoModule module;

  public RepoModule_ProvideLocationDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public LocationDataStore get() {
    return provideLocationDataStore(module);
  }

  public static RepoModule_ProvideLocationDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideLocationDataStoreFactory(module);
  }

  public static LocationDataStore provideLocationDataStore(RepoModule instance) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDataStore());
  }
}
