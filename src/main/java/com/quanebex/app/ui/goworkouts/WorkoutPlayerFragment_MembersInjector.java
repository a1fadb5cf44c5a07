/*
 * Fills the presenter, user session and player store fields of a WorkoutPlayerFragment. The
 * providers passed to the constructor or create are kept. Each injectMembers call gets one value
 * from each provider in turn and assigns it through a static method. Those static methods also
 * work alone for callers that already have the values.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.store.ExoPlayerStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WorkoutPlayerFragment_MembersInjector implements MembersInjector<WorkoutPlayerFragment> {
  /**
   * Fields hold providers, so no lookup happens until injectMembers.
   */
  private Provider<WorkoutPlayerPresenter> workoutPlayerPresenterProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<ExoPlayerStore> exoPlayerStoreProvider;

  public WorkoutPlayerFragment_MembersInjector(
      Provider<WorkoutPlayerPresenter> workoutPlayerPresenterProvider,
      Provider<UserSession> userSessionProvider, Provider<ExoPlayerStore> exoPlayerStoreProvider) {
    this.workoutPlayerPresenterProvider = workoutPlayerPresenterProvider;
    this.userSessionProvider = userSessionProvider;
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
  }

  public static MembersInjector<WorkoutPlayerFragment> create(
      Provider<WorkoutPlayerPresenter> workoutPlayerPresenterProvider,
      Provider<UserSession> userSessionProvider, Provider<ExoPlayerStore> exoPlayerStoreProvider) {
    return new WorkoutPlayerFragment_MembersInjector(workoutPlayerPresenterProvider,
        userSessionProvider, exoPlayerStoreProvider);
  }

  @Override
  public void injectMembers(WorkoutPlayerFragment instance) {
    // If a provider throws, the fields after it in this sequence keep their previous values.
    injectWorkoutPlayerPresenter(instance, workoutPlayerPresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectExoPlayerStore(instance, exoPlayerStoreProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutPlayerFragment.presenter")
  public static void injectWorkoutPlayerPresenter(WorkoutPlayerFragment instance,
      WorkoutPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutPlayerFragment.userSession")
  public static void injectUserSession(WorkoutPlayerFragment instance, UserSession userSession) {
    // A direct field write; a null session is stored as it is.
    instance.userSession = userSession;
  }

  /**
   * Must match the name of the playersStore field assigned below.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutPlayerFragment.playersStore")
  public static void injectExoPlayerStore(WorkoutPlayerFragment instance,
      ExoPlayerStore exoPlayerStore) {
    // Replaces any store already set on the instance.
    instance.playersStore = exoPlayerStore;
  }
}
