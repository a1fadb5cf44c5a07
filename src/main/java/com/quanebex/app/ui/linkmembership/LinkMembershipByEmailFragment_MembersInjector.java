/*
 * Sets the presenter and UserSession fields of a LinkMembershipByEmailFragment. injectMembers
 * takes one value from each stored Provider per call. The static setters are called directly by
 * DaggerLinkMembershipByEmailComponent, which passes its cached presenter and a session supplied
 * by the parent.
 */
package com.quanebex.app.ui.linkmembership;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LinkMembershipByEmailFragment_MembersInjector implements MembersInjector<LinkMembershipByEmailFragment> {
  private Provider<LinkMembershipByEmailPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public LinkMembershipByEmailFragment_MembersInjector(
      Provider<LinkMembershipByEmailPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LinkMembershipByEmailFragment> create(
      Provider<LinkMembershipByEmailPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new LinkMembershipByEmailFragment_MembersInjector(presenterProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(LinkMembershipByEmailFragment instance) {
    // The presenter is set before the session. If presenterProvider.get() throws, the session
    // field keeps its old value.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.linkmembership.LinkMembershipByEmailFragment.presenter")
  public static void injectPresenter(LinkMembershipByEmailFragment instance,
      LinkMembershipByEmailPresenter presenter) {
    // These are plain field writes. Both fields must be non-private for the static setters to
    // compile, and no null check is made.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.linkmembership.LinkMembershipByEmailFragment.userSession")
  public static void injectUserSession(LinkMembershipByEmailFragment instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }
}
