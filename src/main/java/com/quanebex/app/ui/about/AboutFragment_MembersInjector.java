/*
 * Puts a user session into an AboutFragment's userSession field for Dagger.
 */
package com.quanebex.app.ui.about;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private Provider<UserSession> userSessionProvider;

  public AboutFragment_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Takes a fresh value from the provider on every call, so each fragment gets whatever the
    // provider returns at that moment.
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.about.AboutFragment.userSession")
  public static void injectUserSession(AboutFragment instance, UserSession userSession) {
    // Static so a component can inject a session it already holds, as DaggerAboutComponent does,
    // without building this injector.
    instance.userSession = userSession;
  }
}
