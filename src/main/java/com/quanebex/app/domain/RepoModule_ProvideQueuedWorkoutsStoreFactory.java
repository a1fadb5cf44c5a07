/*
 * Supplies the QueuedItemsStore binding by calling RepoModule.provideQueuedWorkoutsStore, which
 * takes no arguments, and rejecting a null return.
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
public final class RepoModule_ProvideQueuedWorkoutsStoreFactory implements Factory<QueuedItemsStore> {
  /**
   * Only dependency; with no providers, each get() reduces to one call on this module.
   */
  private final RepoModule module;

  public RepoModule_ProvideQueuedWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public QueuedItemsStore get() {
    return provideQueuedWorkoutsStore(module);
  }

  public static RepoModule_ProvideQueuedWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideQueuedWorkoutsStoreFactory(module);
  }

  public static QueuedItemsStore provideQueuedWorkoutsStore(RepoModule instance) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQueuedWorkoutsStore());
  }
}
