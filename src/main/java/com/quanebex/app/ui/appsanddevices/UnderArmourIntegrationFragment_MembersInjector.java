/*
 * Assigns an UnderArmourIntegrationFragment's presenter and externalUtils fields from two Dagger
 * providers. A component can call injectMembers, which takes one value from each provider per
 * call. It can instead call the static inject methods directly with values it already holds. Both
 * fields are written directly, so they must stay visible to this package.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UnderArmourIntegrationFragment_MembersInjector implements MembersInjector<UnderArmourIntegrationFragment> {
  /**
   * Both providers are kept for the injector's whole life and asked again on every injectMembers
   * call. Whether fragments share instances therefore depends on how the providers are scoped.
   */
  private Provider<UnderArmourIntegrationPresenter> presenterProvider;

  private Provider<ExternalUtils> externalUtilsProvider;

  public UnderArmourIntegrationFragment_MembersInjector(
      Provider<UnderArmourIntegrationPresenter> presenterProvider,
      Provider<ExternalUtils> externalUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.externalUtilsProvider = externalUtilsProvider;
  }

  public static MembersInjector<UnderArmourIntegrationFragment> create(
      Provider<UnderArmourIntegrationPresenter> presenterProvider,
      Provider<ExternalUtils> externalUtilsProvider) {
    return new UnderArmourIntegrationFragment_MembersInjector(presenterProvider,
        externalUtilsProvider);
  }

  @Override
  public void injectMembers(UnderArmourIntegrationFragment instance) {
    // The presenter is set before externalUtils. If the externalUtils provider throws, the
    // fragment is left with only the presenter assigned.
    injectPresenter(instance, presenterProvider.get());
    injectExternalUtils(instance, externalUtilsProvider.get());
  }

  /**
   * This is a plain field write with no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.UnderArmourIntegrationFragment.presenter")
  public static void injectPresenter(UnderArmourIntegrationFragment instance,
      UnderArmourIntegrationPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.UnderArmourIntegrationFragment.externalUtils")
  public static void injectExternalUtils(UnderArmourIntegrationFragment instance,
      ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }
}
