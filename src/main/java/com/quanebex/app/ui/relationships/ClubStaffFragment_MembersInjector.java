/*
 * Fills the presenter field of a ClubStaffFragment from a Provider of ClubStaffPresenter.
 * injectMembers takes one presenter from the stored provider and passes it to the static
 * injectPresenter. DaggerClubStaffComponent bypasses the instance path and calls injectPresenter
 * with its own cached presenter.
 */
package com.quanebex.app.ui.relationships;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClubStaffFragment_MembersInjector implements MembersInjector<ClubStaffFragment> {
  /**
   * Consulted on every injectMembers call; reuse of the presenter depends on this provider.
   */
  private Provider<ClubStaffPresenter> presenterProvider;

  public ClubStaffFragment_MembersInjector(Provider<ClubStaffPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClubStaffFragment> create(
      Provider<ClubStaffPresenter> presenterProvider) {
    return new ClubStaffFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClubStaffFragment instance) {
    // Each call asks the provider again, so an unscoped provider would give each fragment a new
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.relationships.ClubStaffFragment.presenter")
  public static void injectPresenter(ClubStaffFragment instance,
      ClubStaffPresenter presenter) {
    // Direct field write, so the fragment's presenter field must remain visible to this package.
    instance.presenter = presenter;
  }
}
