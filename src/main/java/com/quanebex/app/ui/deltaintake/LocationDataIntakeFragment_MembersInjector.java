/*
 * Puts a LocationDataIntakePresenter into LocationDataIntakeFragment's presenter field. The
 * location component uses the static injectPresenter, passing its memoized presenter, while
 * injectMembers reads the held provider.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LocationDataIntakeFragment_MembersInjector implements MembersInjector<LocationDataIntakeFragment> {
  private Provider<LocationDataIntakePresenter> presenterProvider;

  public LocationDataIntakeFragment_MembersInjector(
      Provider<LocationDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationDataIntakeFragment> create(
      Provider<LocationDataIntakePresenter> presenterProvider) {
    return new LocationDataIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationDataIntakeFragment instance) {
    // Calls the provider on every injection, so with a non-memoizing provider each fragment would
    // get its own presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.LocationDataIntakeFragment.presenter")
  public static void injectPresenter(LocationDataIntakeFragment instance,
      LocationDataIntakePresenter presenter) {
    // No null check: whatever is passed is stored.
    instance.presenter = presenter;
  }
}
