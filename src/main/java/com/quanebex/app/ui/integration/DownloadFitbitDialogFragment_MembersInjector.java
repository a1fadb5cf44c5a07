/*
 * Sets the ExternalUtils field on a DownloadFitbitDialogFragment in one of two ways. injectMembers
 * takes the value from a stored Provider. The static injectExternalUtils is called directly by
 * DaggerDownloadFitbitComponent with a value it has already checked.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DownloadFitbitDialogFragment_MembersInjector implements MembersInjector<DownloadFitbitDialogFragment> {
  private Provider<ExternalUtils> externalUtilsProvider;

  public DownloadFitbitDialogFragment_MembersInjector(
      Provider<ExternalUtils> externalUtilsProvider) {
    this.externalUtilsProvider = externalUtilsProvider;
  }

  public static MembersInjector<DownloadFitbitDialogFragment> create(
      Provider<ExternalUtils> externalUtilsProvider) {
    return new DownloadFitbitDialogFragment_MembersInjector(externalUtilsProvider);
  }

  @Override
  public void injectMembers(DownloadFitbitDialogFragment instance) {
    // The provider is asked once per call. Two fragments may therefore get distinct instances
    // unless the provider reuses one.
    injectExternalUtils(instance, externalUtilsProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.integration.DownloadFitbitDialogFragment.externalUtils")
  public static void injectExternalUtils(DownloadFitbitDialogFragment instance,
      ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }
}
