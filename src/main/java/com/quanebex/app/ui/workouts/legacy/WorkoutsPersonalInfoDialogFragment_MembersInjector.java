/*
 * Sets the userSession and presenter fields of WorkoutsPersonalInfoDialogFragment from two
 * providers. injectMembers resolves the session first and then the presenter. It assigns each
 * through a static method that writes the field directly, so the fields cannot be private. No
 * ExternalUtils is injected into this dialog.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WorkoutsPersonalInfoDialogFragment_MembersInjector implements MembersInjector<WorkoutsPersonalInfoDialogFragment> {
  private Provider<UserSession> sessionProvider;

  private Provider<WorkoutsPersonalInfoPresenter> presenterProvider;

  public WorkoutsPersonalInfoDialogFragment_MembersInjector(Provider<UserSession> sessionProvider,
      Provider<WorkoutsPersonalInfoPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkoutsPersonalInfoDialogFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<WorkoutsPersonalInfoPresenter> presenterProvider) {
    return new WorkoutsPersonalInfoDialogFragment_MembersInjector(sessionProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(WorkoutsPersonalInfoDialogFragment instance) {
    // Both providers are resolved on every call, so injecting the same instance again replaces
    // both fields.
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Records the field written by injectSession, whose name differs from the field name.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsPersonalInfoDialogFragment.userSession")
  public static void injectSession(WorkoutsPersonalInfoDialogFragment instance,
      UserSession session) {
    instance.userSession = session;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.legacy.WorkoutsPersonalInfoDialogFragment.presenter")
  public static void injectPresenter(WorkoutsPersonalInfoDialogFragment instance,
      WorkoutsPersonalInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
