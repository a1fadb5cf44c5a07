/*
 * Builds MeasurementGoalHistoryPresenter for the dependency graph by passing a repository, taken
 * from its provider, to the module's provideHistoryPresenter. Nothing is cached here: each get()
 * fetches the repository again and asks the module for a new presenter. Any sharing of presenters
 * comes from how this factory is wrapped by its caller.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.domain.MeasurementGoalRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeasurementGoalHistoryModule_ProvideMeasurementGoalHistoryPresenterFactory implements Factory<MeasurementGoalHistoryPresenter> {
  private final MeasurementGoalHistoryModule module;

  private final Provider<MeasurementGoalRepo> repoProvider;

  public MeasurementGoalHistoryModule_ProvideMeasurementGoalHistoryPresenterFactory(
      MeasurementGoalHistoryModule module, Provider<MeasurementGoalRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static MeasurementGoalHistoryModule_ProvideMeasurementGoalHistoryPresenterFactory create(
      MeasurementGoalHistoryModule module, Provider<MeasurementGoalRepo> repoProvider) {
    return new MeasurementGoalHistoryModule_ProvideMeasurementGoalHistoryPresenterFactory(module, repoProvider);
  }

  public static MeasurementGoalHistoryPresenter provideMeasurementGoalHistoryPresenter(
      MeasurementGoalHistoryModule instance, MeasurementGoalRepo repo) {
    // Throws if the module returns null, so a missing presenter fails where it is created rather
    // than later in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryPresenter(repo));
  }

  @Override
  public MeasurementGoalHistoryPresenter get() {
    // The repository is resolved on every call, before the module method runs.
    return provideMeasurementGoalHistoryPresenter(module, repoProvider.get());
  }
}
