/*
 * Sets the presenter field of a LinkMembershipCodeActivationDialogFragment. injectMembers takes
 * one presenter from the provider and writes it through injectPresenter, which a component can
 * also call directly with a presenter it already has.
 */
package com.quanebex.app.ui.linkmembership;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LinkMembershipCodeActivationDialogFragment_MembersInjector implements MembersInjector<LinkMembershipCodeActivationDialogFragment> {
  /**
   * Asked for a presenter each time injectMembers runs; this class keeps no presenter of its own.
   */
  private Provider<LinkMembershipCodeActivationPresenter> presenterProvider;

  public LinkMembershipCodeActivationDialogFragment_MembersInjector(
      Provider<LinkMembershipCodeActivationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LinkMembershipCodeActivationDialogFragment> create(
      Provider<LinkMembershipCodeActivationPresenter> presenterProvider) {
    return new LinkMembershipCodeActivationDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LinkMembershipCodeActivationDialogFragment instance) {
    // Re-injecting the same dialog replaces its presenter with whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.linkmembership.LinkMembershipCodeActivationDialogFragment.presenter")
  public static void injectPresenter(LinkMembershipCodeActivationDialogFragment instance,
      LinkMembershipCodeActivationPresenter presenter) {
    // Assigns without any null check, so the dialog's presenter field must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
