/*
 * Fills the presenter, user session and Google Fit wrapper fields of a WorkoutCompleteFragment.
 * The three providers are stored at construction. injectMembers takes one value from each and
 * hands it to the matching static method, which only assigns the field. Callers that already hold
 * the values can use those static methods without any provider.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WorkoutCompleteFragment_MembersInjector implements MembersInjector<WorkoutCompleteFragment> {
  /**
   * One provider per injected field; get is not called until injectMembers runs.
   */
  private Provider<WorkoutCompletePresenter> workoutCompletePresenterProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<GoogleFitWrapper> googleFitWrapperProvider;

  public WorkoutCompleteFragment_MembersInjector(
      Provider<WorkoutCompletePresenter> workoutCompletePresenterProvider,
      Provider<UserSession> userSessionProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    this.workoutCompletePresenterProvider = workoutCompletePresenterProvider;
    this.userSessionProvider = userSessionProvider;
    this.googleFitWrapperProvider = googleFitWrapperProvider;
  }

  public static MembersInjector<WorkoutCompleteFragment> create(
      Provider<WorkoutCompletePresenter> workoutCompletePresenterProvider,
      Provider<UserSession> userSessionProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    return new WorkoutCompleteFragment_MembersInjector(workoutCompletePresenterProvider,
        userSessionProvider, googleFitWrapperProvider);
  }

  @Override
  public void injectMembers(WorkoutCompleteFragment instance) {
    // The order is presenter, then session, then Google Fit wrapper. An exception from any
    // provider stops the remaining assignments.
    injectWorkoutCompletePresenter(instance, workoutCompletePresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectGoogleFitWrapper(instance, googleFitWrapperProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutCompleteFragment.presenter")
  public static void injectWorkoutCompletePresenter(WorkoutCompleteFragment instance,
      WorkoutCompletePresenter presenter) {
    // Overwrites whatever the field held, so calling injectMembers twice replaces all three
    // fields.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutCompleteFragment.userSession")
  public static void injectUserSession(WorkoutCompleteFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * The quoted name ties this method to the googleFitWrapper field of the fragment.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.WorkoutCompleteFragment.googleFitWrapper")
  public static void injectGoogleFitWrapper(WorkoutCompleteFragment instance,
      GoogleFitWrapper googleFitWrapper) {
    instance.googleFitWrapper = googleFitWrapper;
  }
}
