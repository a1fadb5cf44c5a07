/*
 * Fills the presenter field of a ClubMembersFragment from a Provider of ClubMembersPresenter.
 * injectMembers takes one presenter from the stored provider and passes it to the static
 * injectPresenter. A component can also call injectPresenter directly with a presenter it already
 * holds, as DaggerClubMembersComponent does.
 */
package com.quanebex.app.ui.relationships;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClubMembersFragment_MembersInjector implements MembersInjector<ClubMembersFragment> {
  /**
   * Consulted on every injectMembers call, so whether fragments share a presenter depends on what
   * this provider returns.
   */
  private Provider<ClubMembersPresenter> presenterProvider;

  public ClubMembersFragment_MembersInjector(Provider<ClubMembersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClubMembersFragment> create(
      Provider<ClubMembersPresenter> presenterProvider) {
    return new ClubMembersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClubMembersFragment instance) {
    // Each injection asks the provider again; a DoubleCheck-wrapped provider would hand back the
    // same instance every time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.relationships.ClubMembersFragment.presenter")
  public static void injectPresenter(ClubMembersFragment instance,
      ClubMembersPresenter presenter) {
    // Assigns the field directly, so the fragment's presenter field must stay accessible from this
    // package.
    instance.presenter = presenter;
  }
}
