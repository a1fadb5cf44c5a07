/*
 * Sets the presenter field of an OnBoardInvitationFragment: injectMembers takes one presenter from
 * the provider given at construction and hands it to the static injectPresenter, which only
 * assigns the field and can be called directly.
 */
package com.quanebex.app.ui.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnBoardInvitationFragment_MembersInjector implements MembersInjector<OnBoardInvitationFragment> {
  private Provider<OnBoardInvitationPresenter> presenterProvider;

  public OnBoardInvitationFragment_MembersInjector(
      Provider<OnBoardInvitationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardInvitationFragment> create(
      Provider<OnBoardInvitationPresenter> presenterProvider) {
    return new OnBoardInvitationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardInvitationFragment instance) {
    // The provider is asked again on each injection; fragments share one presenter only if that
    // provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.OnBoardInvitationFragment.presenter")
  public static void injectPresenter(OnBoardInvitationFragment instance,
      OnBoardInvitationPresenter presenter) {
    instance.presenter = presenter;
  }
}
