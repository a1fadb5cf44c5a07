/*
 * Supplies an AiScheduledItemsStore through the module's provideAiScheduledWorkoutsStore method.
 * The type it produces is AiScheduledItemsStore, even though the method and the factory are named
 * for workouts.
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
public final class RepoModule_ProvideAiScheduledWorkoutsStoreFactory implements Factory<AiScheduledItemsStore> {
  private final RepoModule module;

  public RepoModule_ProvideAiScheduledWorkoutsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AiScheduledItemsStore get() {
    return provideAiScheduledWorkoutsStore(module);
  }

  public static RepoModule_ProvideAiScheduledWorkoutsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAiScheduledWorkoutsStoreFactory(module);
  }

  public static AiScheduledItemsStore provideAiScheduledWorkoutsStore(RepoModule instance) {
    // Throws NullPointerException when the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAiScheduledWorkoutsStore());
  }
}
