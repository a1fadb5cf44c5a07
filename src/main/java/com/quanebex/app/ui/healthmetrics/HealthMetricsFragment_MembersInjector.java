/*
 * Sets HealthMetricsFragment's externalUtils, userSession and presenter fields. Its static inject
 * methods assign one field each and are what DaggerHealthMetricsComponent calls directly. An
 * instance holds three providers and, in injectMembers, pulls a value from each and assigns it
 * through the same static methods. Whether the fragment receives shared or fresh objects depends
 * on the providers it was created with, since get is called on every injection.
 */
package com.quanebex.app.ui.healthmetrics;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HealthMetricsFragment_MembersInjector implements MembersInjector<HealthMetricsFragment> {
  /**
   * Not final, but nothing here reassigns these after construction.
   */
  private Provider<ExternalUtils> externalUtilsProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<HealthMetricsPresenter> healthMetricsPresenterProvider;

  /**
   * The annotation records which fragment field this method writes.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.healthmetrics.HealthMetricsFragment.externalUtils")
  public static void injectExternalUtils(HealthMetricsFragment instance,
      ExternalUtils externalUtils) {
    // Assigns the value as given, null included; any null check happens in the caller.
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.healthmetrics.HealthMetricsFragment.presenter")
  public static void injectPresenter(HealthMetricsFragment instance,
      HealthMetricsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.healthmetrics.HealthMetricsFragment.userSession")
  public static void injectUserSession(HealthMetricsFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public HealthMetricsFragment_MembersInjector(Provider<ExternalUtils> externalUtilsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<HealthMetricsPresenter> healthMetricsPresenterProvider) {
    this.externalUtilsProvider = externalUtilsProvider;
    this.userSessionProvider = userSessionProvider;
    this.healthMetricsPresenterProvider = healthMetricsPresenterProvider;
  }

  /**
   * Same as calling the constructor; it returns the MembersInjector interface type.
   */
  public static MembersInjector<HealthMetricsFragment> create(
      Provider<ExternalUtils> externalUtilsProvider, Provider<UserSession> userSessionProvider,
      Provider<HealthMetricsPresenter> healthMetricsPresenterProvider) {
    return new HealthMetricsFragment_MembersInjector(externalUtilsProvider, userSessionProvider,
        healthMetricsPresenterProvider);
  }

  @Override
  public void injectMembers(HealthMetricsFragment instance) {
    // The order is fixed: externalUtils, then userSession, then presenter, matching the
    // component's own inject path.
    injectExternalUtils(instance, externalUtilsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPresenter(instance, healthMetricsPresenterProvider.get());
  }
}
