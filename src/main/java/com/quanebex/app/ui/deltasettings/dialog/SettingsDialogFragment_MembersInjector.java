/*
 * Sets the userSession and presenter fields of a SettingsDialogFragment. injectMembers fetches
 * both values from providers, session first. The two static setters let a component assign values
 * it already holds; DaggerSettingsDialogComponent uses them, taking the session directly from its
 * UserComponent.
 */
package com.quanebex.app.ui.deltasettings.dialog;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SettingsDialogFragment_MembersInjector implements MembersInjector<SettingsDialogFragment> {
  /**
   * Asked once per injectMembers call; the result goes into the fragment's userSession field.
   */
  private Provider<UserSession> sessionProvider;

  private Provider<SettingsDialogPresenter> presenterProvider;

  public SettingsDialogFragment_MembersInjector(Provider<UserSession> sessionProvider,
      Provider<SettingsDialogPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsDialogFragment> create(
      Provider<UserSession> sessionProvider, Provider<SettingsDialogPresenter> presenterProvider) {
    return new SettingsDialogFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsDialogFragment instance) {
    // The session is injected before the presenter, so if resolving the presenter throws, the
    // session field has already been set.
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltasettings.dialog.SettingsDialogFragment.presenter")
  public static void injectPresenter(SettingsDialogFragment instance,
      SettingsDialogPresenter presenter) {
    // Writes the field directly, so the presenter field must be visible within this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltasettings.dialog.SettingsDialogFragment.userSession")
  public static void injectSession(SettingsDialogFragment instance, UserSession session) {
    // Nothing here checks the session for null; the DaggerSettingsDialogComponent caller checks it
    // before calling this.
    instance.userSession = session;
  }
}
