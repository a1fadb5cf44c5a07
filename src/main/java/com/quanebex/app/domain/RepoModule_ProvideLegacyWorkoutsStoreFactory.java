/*
 * Hands Dagger a LegacyWorkoutsStore by calling RepoModule.provideLegacyWorkoutsStore on the
 * module it holds. No other dependencies are involved. get() and the static provider method both
 * end in that one module call.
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
public final class RepoModule_ProvideLegacyWorkoutsStoreFactory implements Factory<LegacyWorkoutsStore> {
  private final RepoModule module;

  public RepoModule_ProvideLegacyWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public LegacyWorkoutsStore get() {
    return provideLegacyWorkoutsStore(module);
  }

  public static RepoModule_ProvideLegacyWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideLegacyWorkoutsStoreFactory(module);
  }

  public static LegacyWorkoutsStore provideLegacyWorkoutsStore(RepoModule instance) {
    // If the module method returns null, this throws a NullPointerException, so no null store is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyWorkoutsStore());
  }
}
