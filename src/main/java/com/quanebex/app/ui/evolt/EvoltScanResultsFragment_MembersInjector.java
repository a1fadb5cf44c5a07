/*
 * Sets the presenter and user session fields of an EvoltScanResultsFragment. injectMembers pulls
 * both values from the providers held by this injector. The static injectPresenter and
 * injectSession can also be called with ready values, as DaggerEvoltScanResultsComponent does.
 */
package com.quanebex.app.ui.evolt;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EvoltScanResultsFragment_MembersInjector implements MembersInjector<EvoltScanResultsFragment> {
  // Stored providers are used only by injectMembers. The static setters ignore them.
  private Provider<EvoltScanResultsPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  public EvoltScanResultsFragment_MembersInjector(
      Provider<EvoltScanResultsPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EvoltScanResultsFragment> create(
      Provider<EvoltScanResultsPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    return new EvoltScanResultsFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(EvoltScanResultsFragment instance) {
    // Each call asks both providers again, so whether the fragment shares a presenter with earlier
    // injections depends entirely on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.evolt.EvoltScanResultsFragment.presenter")
  public static void injectPresenter(EvoltScanResultsFragment instance,
      EvoltScanResultsPresenter presenter) {
    // Direct field assignment requires the fragment's presenter field to be non-private and
    // visible within this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.evolt.EvoltScanResultsFragment.userSession")
  public static void injectSession(EvoltScanResultsFragment instance, UserSession session) {
    // A null session is stored as given. The null check happens only in callers such as the
    // component.
    instance.userSession = session;
  }
}
