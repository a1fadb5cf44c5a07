/*
 * Supplies a QueuedWorkoutStateStore that the module builds around a QueuedWorkoutStateDao fetched
 * from a provider on each get(). No store is cached here, so two get() calls give the module two
 * chances to build a store.
 */
package com.quanebex.app.domain;

import com.quanebex.app.db.QueuedWorkoutStateDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideQueuedWorkoutStateStoreFactory implements Factory<QueuedWorkoutStateStore> {
  private final RepoModule module;

  /**
   * Resolved only inside get(), so the DAO is not needed, or created, until a store is actually
   * requested.
   */
  private final Provider<QueuedWorkoutStateDao> workoutStateDaoProvider;

  public RepoModule_ProvideQueuedWorkoutStateStoreFactory(RepoModule module,
      Provider<QueuedWorkoutStateDao> workoutStateDaoProvider) {
    this.module = module;
    this.workoutStateDaoProvider = workoutStateDaoProvider;
  }

  @Override
  public QueuedWorkoutStateStore get() {
    // The DAO is obtained first and then handed to the module; if the DAO provider throws, the
    // module method is never called.
    return provideQueuedWorkoutStateStore(module, workoutStateDaoProvider.get());
  }

  public static RepoModule_ProvideQueuedWorkoutStateStoreFactory create(RepoModule module,
      Provider<QueuedWorkoutStateDao> workoutStateDaoProvider) {
    return new RepoModule_ProvideQueuedWorkoutStateStoreFactory(module, workoutStateDaoProvider);
  }

  public static QueuedWorkoutStateStore provideQueuedWorkoutStateStore(RepoModule instance,
      QueuedWorkoutStateDao workoutStateDao) {
    // A null store from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideQueuedWorkoutStateStore(workoutStateDao));
  }
}
