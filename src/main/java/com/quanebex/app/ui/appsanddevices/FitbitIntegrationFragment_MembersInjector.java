/*
 * Sets the presenter and externalUtils fields of a FitbitIntegrationFragment, either through
 * injectMembers, which resolves both stored Providers, or through the static setters that
 * DaggerAppsAndDevicesComponent calls with its own values.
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
public final class FitbitIntegrationFragment_MembersInjector implements MembersInjector<FitbitIntegrationFragment> {
  private Provider<FitbitIntegrationPresenter> presenterProvider;

  private Provider<ExternalUtils> utilsProvider;

  public FitbitIntegrationFragment_MembersInjector(
      Provider<FitbitIntegrationPresenter> presenterProvider,
      Provider<ExternalUtils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Presenter first, then utilities; if the presenter provider throws, externalUtils is never set.
   */
  @Override
  public void injectMembers(FitbitIntegrationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.FitbitIntegrationFragment.presenter")
  public static void injectPresenter(FitbitIntegrationFragment instance,
      FitbitIntegrationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The method is named injectUtils, but the field it writes is externalUtils, as the annotation
   * records.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.FitbitIntegrationFragment.externalUtils")
  public static void injectUtils(FitbitIntegrationFragment instance, ExternalUtils utils) {
    instance.externalUtils = utils;
  }
}
