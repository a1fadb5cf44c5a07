/*
 * Fills the userSession and presenter fields of an AiWorkoutEditDialogFragment. injectMembers
 * pulls one value from each stored Provider and hands it to a static setter, while
 * DaggerAiWorkoutEditComponent calls those static setters directly with values it holds itself.
 */
package com.quanebex.app.ui.aiworkouts.sets;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutEditDialogFragment_MembersInjector implements MembersInjector<AiWorkoutEditDialogFragment> {
  private Provider<UserSession> sessionProvider;

  private Provider<AiWorkoutEditPresenter> presenterProvider;

  public AiWorkoutEditDialogFragment_MembersInjector(Provider<UserSession> sessionProvider,
      Provider<AiWorkoutEditPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiWorkoutEditDialogFragment> create(
      Provider<UserSession> sessionProvider, Provider<AiWorkoutEditPresenter> presenterProvider) {
    return new AiWorkoutEditDialogFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  /**
   * Each provider's get() is called once per injection, so whether fragments share a session or
   * presenter depends on the providers passed to the constructor; if the session provider throws,
   * the presenter is never set.
   */
  @Override
  public void injectMembers(AiWorkoutEditDialogFragment instance) {
    injectUserSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; a null
   * userSession is stored as is.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.sets.AiWorkoutEditDialogFragment.userSession")
  public static void injectUserSession(AiWorkoutEditDialogFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.sets.AiWorkoutEditDialogFragment.presenter")
  public static void injectPresenter(AiWorkoutEditDialogFragment instance,
      AiWorkoutEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
