/*
 * Sets the single presenter field of a WorkoutFragment, either through injectMembers using the
 * stored provider or by calling injectWorkoutPresenter with a presenter already in hand.
 */
package com.quanebex.app.ui.goworkouts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WorkoutFragment_MembersInjector implements MembersInjector<WorkoutFragment> {
  private Provider<WorkoutPresenter> workoutPresenterProvider;

  public WorkoutFragment_MembersInjector(Provider<WorkoutPresenter> workoutPresenterProvider) {
    this.workoutPresenterProvider = workoutPresenterProvider;
  }

  public static MembersInjector<WorkoutFragment> create(
      Provider<WorkoutPresenter> workoutPresenterProvider) {
    return new WorkoutFragment_MembersInjector(workoutPresenterProvider);
  }

  @Override
  public void injectMembers(WorkoutFragment instance) {
    // A fresh get call is made on each injection. Whether the same presenter comes back depends on
    // how the provider is scoped.
    injectWorkoutPresenter(instance, workoutPresenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutFragment.presenter")
  public static void injectWorkoutPresenter(WorkoutFragment instance,
      WorkoutPresenter presenter) {
    // A plain assignment with no null check.
    instance.presenter = presenter;
  }
}
