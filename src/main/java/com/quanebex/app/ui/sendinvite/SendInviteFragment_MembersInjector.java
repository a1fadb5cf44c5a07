/*
 * Fills the presenter field of a SendInviteFragment. It can do this through injectMembers, which
 * uses a held provider, or through the static injectPresenter, which the component calls with a
 * value it already resolved. The field is assigned as given, with no null check here.
 */
package com.quanebex.app.ui.sendinvite;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SendInviteFragment_MembersInjector implements MembersInjector<SendInviteFragment> {
  private Provider<SendInvitePresenter> presenterProvider;

  public SendInviteFragment_MembersInjector(Provider<SendInvitePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendInviteFragment> create(
      Provider<SendInvitePresenter> presenterProvider) {
    return new SendInviteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendInviteFragment instance) {
    // get is called on every injection, so whether fragments share one presenter or get fresh ones
    // depends entirely on the provider passed to the constructor.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.sendinvite.SendInviteFragment.presenter")
  public static void injectPresenter(SendInviteFragment instance, SendInvitePresenter presenter) {
    instance.presenter = presenter;
  }
}
