/*
 * Supplies PrimaryGoalDataStore instances from RepoModule.providePrimaryGoalDataStore; get()
 * forwards to the static helper so that the null check on the module's result sits in one place.
 */
package com.quanebex.app.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvidePrimaryGoalDataStoreFactory implements Factory<PrimaryGoalDataStore> {
  /**
   * Held for the factory's lifetime and used on each get(), which calls the module again each time
   * because the factory stores no result.
   */
  private final RepoModule module;

  public RepoModule_ProvidePrimaryGoalDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public PrimaryGoalDataStore get() {
    return providePrimaryGoalDataStore(module);
  }

  public static RepoModule_ProvidePrimaryGoalDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvidePrimaryGoalDataStoreFactory(module);
  }

  public static PrimaryGoalDataStore providePrimaryGoalDataStore(RepoModule instance) {
    // A null from the module method becomes a NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providePrimaryGoalDataStore());
  }
}
