/*
 * Supplies SelectMeasurementGoalTypePresenter by calling the module's no-argument
 * providePresenter, with no other dependencies involved. get() delegates to the static provide
 * method, which checks the result for null before handing it out.
 */
package com.quanebex.app.ui.goalsandstats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelectMeasurementGoalTypeModule_ProvideSelectMeasurementGoalTypePresenterFactory implements Factory<SelectMeasurementGoalTypePresenter> {
  private final SelectMeasurementGoalTypeModule module;

  public SelectMeasurementGoalTypeModule_ProvideSelectMeasurementGoalTypePresenterFactory(
      SelectMeasurementGoalTypeModule module) {
    this.module = module;
  }

  public static SelectMeasurementGoalTypeModule_ProvideSelectMeasurementGoalTypePresenterFactory create(
      SelectMeasurementGoalTypeModule module) {
    return new SelectMeasurementGoalTypeModule_ProvideSelectMeasurementGoalTypePresenterFactory(module);
  }

  public static SelectMeasurementGoalTypePresenter provideSelectMeasurementGoalTypePresenter(
      SelectMeasurementGoalTypeModule instance) {
    // Throws NullPointerException if the module returns null, instead of passing a null presenter
    // on to the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }

  @Override
  public SelectMeasurementGoalTypePresenter get() {
    // Calls the module again on every get(), so each call may yield a new presenter unless a
    // caching provider wraps this factory.
    return provideSelectMeasurementGoalTypePresenter(module);
  }
}
