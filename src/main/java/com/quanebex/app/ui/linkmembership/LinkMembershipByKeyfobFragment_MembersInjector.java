/*
 * Fills a LinkMembershipByKeyfobFragment's presenter and userSession fields from two providers.
 * injectMembers fetches one value from each provider and writes it through the matching static
 * method. A component that already holds the values can call those static methods directly.
 */
package com.quanebex.app.ui.linkmembership;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LinkMembershipByKeyfobFragment_MembersInjector implements MembersInjector<LinkMembershipByKeyfobFragment> {
  /**
   * Queried once per injectMembers call, so its own scoping decides whether fragments share a
   * presenter.
   */
  private Provider<LinkMembershipByKeyfobPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public LinkMembershipByKeyfobFragment_MembersInjector(
      Provider<LinkMembershipByKeyfobPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LinkMembershipByKeyfobFragment> create(
      Provider<LinkMembershipByKeyfobPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new LinkMembershipByKeyfobFragment_MembersInjector(presenterProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(LinkMembershipByKeyfobFragment instance) {
    // The presenter is assigned before the user session. Injecting the same fragment twice
    // overwrites both fields with whatever the providers return at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.linkmembership.LinkMembershipByKeyfobFragment.presenter")
  public static void injectPresenter(LinkMembershipByKeyfobFragment instance,
      LinkMembershipByKeyfobPresenter presenter) {
    // This is a plain field write with no null check, so a null from the provider lands in the
    // fragment as is. The field must be visible from this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.linkmembership.LinkMembershipByKeyfobFragment.userSession")
  public static void injectUserSession(LinkMembershipByKeyfobFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
