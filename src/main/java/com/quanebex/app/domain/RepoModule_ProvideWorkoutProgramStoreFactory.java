/*
 * Gives Dagger a WorkoutProgramStore by calling RepoModule.provideWorkoutProgramStore, which needs
 * no other bindings. The factory holds only the module and caches nothing, so each get() goes back
 * to it.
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
public final class RepoModule_ProvideWorkoutProgramStoreFactory implements Factory<WorkoutProgramStore> {
  private final RepoModule module;

  public RepoModule_ProvideWorkoutProgramStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public WorkoutProgramStore get() {
    return provideWorkoutProgramStore(module);
  }

  public static RepoModule_ProvideWorkoutProgramStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideWorkoutProgramStoreFactory(module);
  }

  public static WorkoutProgramStore provideWorkoutProgramStore(RepoModule instance) {
    // A null from the module method fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkoutProgramStore());
  }
}
