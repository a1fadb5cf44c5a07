/*
 * Fills the fragment's userSession field from a Provider of UserSession. injectMembers asks the
 * provider for a value on each call, while the static injectUserSession lets a component pass in a
 * session it has already obtained.
 */
package com.quanebex.app.ui.aiworkouts.feedback;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutFeedbackFragment_MembersInjector implements MembersInjector<AiWorkoutFeedbackFragment> {
  private Provider<UserSession> userSessionProvider;

  public AiWorkoutFeedbackFragment_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<AiWorkoutFeedbackFragment> create(
      Provider<UserSession> userSessionProvider) {
    return new AiWorkoutFeedbackFragment_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(AiWorkoutFeedbackFragment instance) {
    // Calls get() on every injection, so whether fragments share one session depends on the
    // provider given to create.
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.feedback.AiWorkoutFeedbackFragment.userSession")
  public static void injectUserSession(AiWorkoutFeedbackFragment instance, UserSession userSession) {
    // Writes the field directly, so userSession on the fragment cannot be private.
    instance.userSession = userSession;
  }
}
