/*
 * Supplies the ScheduledItemsStore binding by calling RepoModule.provideScheduledWorkoutsStore
 * with no arguments and throwing if that call returns null.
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
public final class RepoModule_ProvideScheduledWorkoutsStoreFactory implements Factory<ScheduledItemsStore> {
  /**
   * The only state; every get() calls the module again because no result is stored.
   */
  private final RepoModule module;

  public RepoModule_ProvideScheduledWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ScheduledItemsStore get() {
    return provideScheduledWorkoutsStore(module);
  }

  public static RepoModule_ProvideScheduledWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideScheduledWorkoutsStoreFactory(module);
  }

  public static ScheduledItemsStore provideScheduledWorkoutsStore(RepoModule instance) {
    // Turns a null result from the module into a NullPointerException so that callers never see
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduledWorkoutsStore());
  }
}
