/*
 * Supplies FitbitDevicesStore objects through RepoModule.provideFitbitDevicesStore; being a
 * Provider of that type, it fits the devicesStoreProvider slot of
 * RepoModule_ProvideFitbitRepoFactory.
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
public final class RepoModule_ProvideFitbitDevicesStoreFactory implements Factory<FitbitDevicesStore> {
  private final RepoModule module;

  public RepoModule_ProvideFitbitDevicesStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public FitbitDevicesStore get() {
    // Each call goes back to the module; nothing is remembered between calls.
    return provideFitbitDevicesStore(module);
  }

  public static RepoModule_ProvideFitbitDevicesStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideFitbitDevicesStoreFactory(module);
  }

  public static FitbitDevicesStore provideFitbitDevicesStore(RepoModule instance) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFitbitDevicesStore());
  }
}
