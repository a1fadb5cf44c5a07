/*
 * Sets the two injectable fields of a GoogleFitPermissionFragment from a pair of providers.
 * injectMembers pulls a value from each provider and hands it to the static setters, which the
 * component implementation also calls directly with its own values. The setters write the fields
 * from outside the fragment, so those fields must stay visible within the package.
 */
package com.quanebex.app.ui.googlefitpermissions;

import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GoogleFitPermissionFragment_MembersInjector implements MembersInjector<GoogleFitPermissionFragment> {
  /**
   * Read only by injectMembers; the static setters take their values as arguments instead.
   */
  private Provider<GoogleFitWrapper> googleFitWrapperProvider;

  private Provider<GoogleFitPermissionPresenter> presenterProvider;

  public GoogleFitPermissionFragment_MembersInjector(
      Provider<GoogleFitWrapper> googleFitWrapperProvider,
      Provider<GoogleFitPermissionPresenter> presenterProvider) {
    this.googleFitWrapperProvider = googleFitWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoogleFitPermissionFragment> create(
      Provider<GoogleFitWrapper> googleFitWrapperProvider,
      Provider<GoogleFitPermissionPresenter> presenterProvider) {
    return new GoogleFitPermissionFragment_MembersInjector(googleFitWrapperProvider,
        presenterProvider);
  }

  /**
   * Calls get on both providers each time, so whether the fragment receives a shared or new
   * instance depends on the providers passed to create.
   */
  @Override
  public void injectMembers(GoogleFitPermissionFragment instance) {
    injectGoogleFitWrapper(instance, googleFitWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.googlefitpermissions.GoogleFitPermissionFragment.googleFitWrapper")
  public static void injectGoogleFitWrapper(GoogleFitPermissionFragment instance,
      GoogleFitWrapper googleFitWrapper) {
    // No null check is made, so a null wrapper is stored as is.
    instance.googleFitWrapper = googleFitWrapper;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.googlefitpermissions.GoogleFitPermissionFragment.presenter")
  public static void injectPresenter(GoogleFitPermissionFragment instance,
      GoogleFitPermissionPresenter presenter) {
    instance.presenter = presenter;
  }
}
