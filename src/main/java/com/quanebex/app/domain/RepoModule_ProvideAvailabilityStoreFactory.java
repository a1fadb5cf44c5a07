/*
 * Supplies the AvailabilityStore by calling RepoModule.provideAvailabilityStore, which takes no
 * dependencies, so the factory holds only the module. Each get() calls the module again, and a
 * null result fails with a NullPointerException instead of being injected.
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
public final class RepoModule_ProvideAvailabilityStoreFactory implements Factory<AvailabilityStore> {
  private final RepoModule module;

  public RepoModule_ProvideAvailabilityStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AvailabilityStore get() {
    return provideAvailabilityStore(module);
  }

  public static RepoModule_ProvideAvailabilityStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAvailabilityStoreFactory(module);
  }

  public static AvailabilityStore provideAvailabilityStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityStore());
  }
}
