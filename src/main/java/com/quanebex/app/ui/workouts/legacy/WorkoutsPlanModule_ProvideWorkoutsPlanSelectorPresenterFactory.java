/*
 * Supplies WorkoutsPlanSelectorPresenter by calling WorkoutsPlanModule.providePresenter with only
 * an ExternalUtils instance. get() resolves the utils provider on each call, and the static
 * provide method rejects a null module result with Preconditions.checkNotNullFromProvides.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkoutsPlanModule_ProvideWorkoutsPlanSelectorPresenterFactory implements Factory<WorkoutsPlanSelectorPresenter> {
  private final WorkoutsPlanModule module;

  /**
   * This is the sole dependency, so no session or repository reaches this presenter through the
   * factory.
   */
  private final Provider<ExternalUtils> utilsProvider;

  public WorkoutsPlanModule_ProvideWorkoutsPlanSelectorPresenterFactory(WorkoutsPlanModule module,
      Provider<ExternalUtils> utilsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public WorkoutsPlanSelectorPresenter get() {
    // Every get() calls the module again, so this factory keeps no instance between calls.
    return provideWorkoutsPlanSelectorPresenter(module, utilsProvider.get());
  }

  public static WorkoutsPlanModule_ProvideWorkoutsPlanSelectorPresenterFactory create(
      WorkoutsPlanModule module, Provider<ExternalUtils> utilsProvider) {
    return new WorkoutsPlanModule_ProvideWorkoutsPlanSelectorPresenterFactory(module, utilsProvider);
  }

  public static WorkoutsPlanSelectorPresenter provideWorkoutsPlanSelectorPresenter(
      WorkoutsPlanModule module, ExternalUtils utils) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(utils));
  }
}
