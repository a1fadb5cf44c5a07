/*
 * Supplies the InProgressItemsStore type through RepoModule's provideInProgressWorkoutsStore
 * method and null-checks the module's result.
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
public final class RepoModule_ProvideInProgressWorkoutsStoreFactory implements Factory<InProgressItemsStore> {
  /**
   * This is the only state: the module, fixed at construction and used on each get().
   */
  private final RepoModule module;

  public RepoModule_ProvideInProgressWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public InProgressItemsStore get() {
    return provideInProgressWorkoutsStore(module);
  }

  public static RepoModule_ProvideInProgressWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideInProgressWorkoutsStoreFactory(module);
  }

  public static InProgressItemsStore provideInProgressWorkoutsStore(RepoModule instance) {
    // A null from the module surfaces here as NullPointerException, not later where the store is
    // used.
    return Preconditions.checkNotNullFromProvides(instance.provideInProgressWorkoutsStore());
  }
}
