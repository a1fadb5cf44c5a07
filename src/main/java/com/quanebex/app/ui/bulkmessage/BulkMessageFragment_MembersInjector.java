/*
 * Writes a BulkMessageFragment's presenter and userSession fields. They can be set together
 * through injectMembers, which draws one value from each provider per call, or one at a time
 * through the static setters. DaggerBulkMessageComponent uses the static setters, passing its
 * memoized presenter and a session fetched from UserComponent on each injection.
 */
package com.quanebex.app.ui.bulkmessage;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BulkMessageFragment_MembersInjector implements MembersInjector<BulkMessageFragment> {
  private Provider<BulkMessagePresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public BulkMessageFragment_MembersInjector(Provider<BulkMessagePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<BulkMessageFragment> create(
      Provider<BulkMessagePresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new BulkMessageFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(BulkMessageFragment instance) {
    // The presenter is assigned before the session, so a throwing session provider leaves the
    // fragment half injected.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.bulkmessage.BulkMessageFragment.presenter")
  public static void injectPresenter(BulkMessageFragment instance,
      BulkMessagePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain field write: null is stored as given.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.bulkmessage.BulkMessageFragment.userSession")
  public static void injectUserSession(BulkMessageFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
