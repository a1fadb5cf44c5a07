/*
 * Supplies a WorkoutVideoExistenceStore to Dagger by delegating to
 * RepoModule.provideWorkoutVideoExistenceStore, a method without parameters. The factory stores
 * only the module, so the module method runs again on every get().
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
public final class RepoModule_ProvideWorkoutVideoExistenceStoreFactory implements Factory<WorkoutVideoExistenceStore> {
  private final RepoModule module;

  public RepoModule_ProvideWorkoutVideoExistenceStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public WorkoutVideoExistenceStore get() {
    return provideWorkoutVideoExistenceStore(module);
  }

  public static RepoModule_ProvideWorkoutVideoExistenceStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideWorkoutVideoExistenceStoreFactory(module);
  }

  public static WorkoutVideoExistenceStore provideWorkoutVideoExistenceStore(RepoModule instance) {
    // A null returned by the module is rejected here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkoutVideoExistenceStore());
  }
}
