/*
 * Supplies WorkoutsStore instances by calling RepoModule.provideWorkoutsStore, which needs no
 * other dependency. get() delegates to the static provideWorkoutsStore, which throws a
 * NullPointerException if the module returns null; nothing is cached, so every get() calls the
 * module again.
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
public final class RepoModule_ProvideWorkoutsStoreFactory implements Factory<WorkoutsStore> {
  private final RepoModule module;

  public RepoModule_ProvideWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public WorkoutsStore get() {
    return provideWorkoutsStore(module);
  }

  public static RepoModule_ProvideWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideWorkoutsStoreFactory(module);
  }

  public static WorkoutsStore provideWorkoutsStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkoutsStore());
  }
}
