/*
 * Fills two fields of a CustomGroupDetailsFragment: its presenter and the current UserSession.
 * injectMembers sets the presenter first and then the session, each from its own provider. The
 * static setters can also be called on their own, as DaggerCustomGroupDetailsComponent does. The
 * presenter also receives a UserSession through its factory, so the fragment and its presenter are
 * each given a session.
 */
package com.quanebex.app.ui.clientgroups;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CustomGroupDetailsFragment_MembersInjector implements MembersInjector<CustomGroupDetailsFragment> {
  private final Provider<CustomGroupDetailsPresenter> presenterProvider;

  private final Provider<UserSession> sessionProvider;

  public CustomGroupDetailsFragment_MembersInjector(
      Provider<CustomGroupDetailsPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CustomGroupDetailsFragment> create(
      Provider<CustomGroupDetailsPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    return new CustomGroupDetailsFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(CustomGroupDetailsFragment instance) {
    // Presenter before session; the two assignments are independent, and each provider is asked
    // once per call.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clientgroups.CustomGroupDetailsFragment.presenter")
  public static void injectPresenter(CustomGroupDetailsFragment instance,
      CustomGroupDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clientgroups.CustomGroupDetailsFragment.userSession")
  public static void injectSession(CustomGroupDetailsFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
