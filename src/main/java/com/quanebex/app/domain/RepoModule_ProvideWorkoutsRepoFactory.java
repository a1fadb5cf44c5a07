/*
 * Builds a WorkoutsRepo for injection by handing one AFA and seven store objects to
 * RepoModule.provideWorkoutsRepo. The constructor or create() keeps one Provider per dependency.
 * get() asks every Provider for an instance and passes the results, in parameter order, to the
 * static provideWorkoutsRepo, which calls the module and rejects a null result. No instance is
 * cached here, so each get() call reaches the module again, and how long the stores live is
 * decided by their own Providers.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations carry no values, so no scope and no qualifier are recorded for this
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideWorkoutsRepoFactory implements Factory<WorkoutsRepo> {
  /**
   * Module whose provideWorkoutsRepo method builds the repo; it must not be null when get() runs,
   * or the call through it fails.
   */
  private final RepoModule module;

  /**
   * Each Provider below is asked for a value on every get() call; whether that value is new or
   * shared is decided by the Provider, not here.
   */
  private final Provider<AFA> afaProvider;

  private final Provider<ContentItemsStore> contentItemsStoreProvider;

  private final Provider<ScheduledItemsStore> scheduledItemsStoreProvider;

  private final Provider<HistoryItemsStore> historyItemsStoreProvider;

  private final Provider<WorkoutsStore> workoutsStoreProvider;

  private final Provider<AdherenceStatsStore> statsStoreProvider;

  private final Provider<QueuedWorkoutStateStore> workoutStateStoreProvider;

  private final Provider<WorkoutVideoExistenceStore> videoExistenceStoreProvider;

  /**
   * Only assigns fields, so no Provider is invoked until get().
   */
  public RepoModule_ProvideWorkoutsRepoFactory(RepoModule module,
      Provider<AFA> afaProvider, Provider<ContentItemsStore> contentItemsStoreProvider,
      Provider<ScheduledItemsStore> scheduledItemsStoreProvider,
      Provider<HistoryItemsStore> historyItemsStoreProvider,
      Provider<WorkoutsStore> workoutsStoreProvider, Provider<AdherenceStatsStore> statsStoreProvider,
      Provider<QueuedWorkoutStateStore> workoutStateStoreProvider,
      Provider<WorkoutVideoExistenceStore> videoExistenceStoreProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.contentItemsStoreProvider = contentItemsStoreProvider;
    this.scheduledItemsStoreProvider = scheduledItemsStoreProvider;
    this.historyItemsStoreProvider = historyItemsStoreProvider;
    this.workoutsStoreProvider = workoutsStoreProvider;
    this.statsStoreProvider = statsStoreProvider;
    this.workoutStateStoreProvider = workoutStateStoreProvider;
    this.videoExistenceStoreProvider = videoExistenceStoreProvider;
  }

  /**
   * Java evaluates the arguments left to right, so afaProvider is resolved first and
   * videoExistenceStoreProvider last; if any Provider throws, the later ones are not called and no
   * repo is built.
   */
  @Override
  public WorkoutsRepo get() {
    return provideWorkoutsRepo(module, afaProvider.get(), contentItemsStoreProvider.get(), scheduledItemsStoreProvider.get(), historyItemsStoreProvider.get(), workoutsStoreProvider.get(), statsStoreProvider.get(), workoutStateStoreProvider.get(), videoExistenceStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine arguments in the same order.
   */
  public static RepoModule_ProvideWorkoutsRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<ContentItemsStore> contentItemsStoreProvider,
      Provider<ScheduledItemsStore> scheduledItemsStoreProvider,
      Provider<HistoryItemsStore> historyItemsStoreProvider,
      Provider<WorkoutsStore> workoutsStoreProvider, Provider<AdherenceStatsStore> statsStoreProvider,
      Provider<QueuedWorkoutStateStore> workoutStateStoreProvider,
      Provider<WorkoutVideoExistenceStore> videoExistenceStoreProvider) {
    return new RepoModule_ProvideWorkoutsRepoFactory(module, afaProvider, contentItemsStoreProvider, scheduledItemsStoreProvider, historyItemsStoreProvider, workoutsStoreProvider, statsStoreProvider, workoutStateStoreProvider, videoExistenceStoreProvider);
  }

  /**
   * Takes already-resolved values instead of Providers, so a caller holding the instances can
   * build the repo directly; the arguments go to the module method unchanged.
   */
  public static WorkoutsRepo provideWorkoutsRepo(RepoModule instance, AFA afa,
      ContentItemsStore contentItemsStore, ScheduledItemsStore scheduledItemsStore,
      HistoryItemsStore historyItemsStore, WorkoutsStore workoutsStore,
      AdherenceStatsStore statsStore, QueuedWorkoutStateStore workoutStateStore,
      WorkoutVideoExistenceStore videoExistenceStore) {
    // checkNotNullFromProvides returns the repo as is, or throws a NullPointerException if the
    // module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkoutsRepo(afa, contentItemsStore, scheduledItemsStore, historyItemsStore, workoutsStore, statsStore, workoutStateStore, videoExistenceStore));
  }
}
