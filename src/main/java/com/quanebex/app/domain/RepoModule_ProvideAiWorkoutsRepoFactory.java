/*
 * Assembles an AiWorkoutsRepo from six dependencies: the AFA object plus the scheduled-items,
 * workout-program, in-progress-items, content-history and queued-items stores. Each is held as a
 * provider, resolved only when get runs and passed to the module method in constructor order. The
 * static create mirrors the constructor, and the static provide method lets a caller pass objects
 * that are already built. The module's result must not be null.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAiWorkoutsRepoFactory implements Factory<AiWorkoutsRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<AiScheduledItemsStore> aiScheduledItemsStoreProvider;

  private final Provider<WorkoutProgramStore> workoutProgramStoreProvider;

  private final Provider<AiInProgressItemsStore> aiInProgressItemsStoreProvider;

  private final Provider<ContentHistoryItemsStore> contentHistoryStoreProvider;

  private final Provider<QueuedItemsStore> queuedItemsStoreProvider;

  public RepoModule_ProvideAiWorkoutsRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<AiScheduledItemsStore> aiScheduledItemsStoreProvider,
      Provider<WorkoutProgramStore> workoutProgramStoreProvider,
      Provider<AiInProgressItemsStore> aiInProgressItemsStoreProvider,
      Provider<ContentHistoryItemsStore> contentHistoryStoreProvider,
      Provider<QueuedItemsStore> queuedItemsStoreProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.aiScheduledItemsStoreProvider = aiScheduledItemsStoreProvider;
    this.workoutProgramStoreProvider = workoutProgramStoreProvider;
    this.aiInProgressItemsStoreProvider = aiInProgressItemsStoreProvider;
    this.contentHistoryStoreProvider = contentHistoryStoreProvider;
    this.queuedItemsStoreProvider = queuedItemsStoreProvider;
  }

  @Override
  public AiWorkoutsRepo get() {
    // All six providers are resolved left to right on every call. A provider that throws stops the
    // chain before the module runs, and the providers after it are never asked.
    return provideAiWorkoutsRepo(module, afaProvider.get(), aiScheduledItemsStoreProvider.get(), workoutProgramStoreProvider.get(), aiInProgressItemsStoreProvider.get(), contentHistoryStoreProvider.get(), queuedItemsStoreProvider.get());
  }

  /**
   * Argument order must match the constructor. Each provider has a different type, so swapping two
   * of them fails to compile instead of putting a store in the wrong slot.
   */
  public static RepoModule_ProvideAiWorkoutsRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider,
      Provider<AiScheduledItemsStore> aiScheduledItemsStoreProvider,
      Provider<WorkoutProgramStore> workoutProgramStoreProvider,
      Provider<AiInProgressItemsStore> aiInProgressItemsStoreProvider,
      Provider<ContentHistoryItemsStore> contentHistoryStoreProvider,
      Provider<QueuedItemsStore> queuedItemsStoreProvider) {
    return new RepoModule_ProvideAiWorkoutsRepoFactory(module, afaProvider, aiScheduledItemsStoreProvider, workoutProgramStoreProvider, aiInProgressItemsStoreProvider, contentHistoryStoreProvider, queuedItemsStoreProvider);
  }

  public static AiWorkoutsRepo provideAiWorkoutsRepo(RepoModule instance, AFA afa,
      AiScheduledItemsStore aiScheduledItemsStore, WorkoutProgramStore workoutProgramStore,
      AiInProgressItemsStore aiInProgressItemsStore,
      ContentHistoryItemsStore contentHistoryStore, QueuedItemsStore queuedItemsStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAiWorkoutsRepo(afa, aiScheduledItemsStore, workoutProgramStore, aiInProgressItemsStore, contentHistoryStore, queuedItemsStore));
  }
}
