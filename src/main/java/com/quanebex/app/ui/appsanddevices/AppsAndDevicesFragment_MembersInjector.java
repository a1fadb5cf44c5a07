/*
 * Sets four injected fields of an AppsAndDevicesFragment: presenter, userSession, googleFitWrapper
 * and analytics. The instance path stores one Provider per field, and injectMembers pulls a value
 * from each. The static setters let a component pass in values it already holds, which is how
 * DaggerAppsAndDevicesComponent uses them. Fields are written directly, so each must be reachable
 * from this package.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppsAndDevicesFragment_MembersInjector implements MembersInjector<AppsAndDevicesFragment> {
  private Provider<AppsAndDevicesPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  private Provider<GoogleFitWrapper> googleFitProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Providers are stored, not resolved, so nothing is created until injectMembers runs; no null
   * checks are made here.
   */
  public AppsAndDevicesFragment_MembersInjector(Provider<AppsAndDevicesPresenter> presenterProvider,
      Provider<UserSession> sessionProvider, Provider<GoogleFitWrapper> googleFitProvider,
      Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.googleFitProvider = googleFitProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppsAndDevicesFragment> create(
      Provider<AppsAndDevicesPresenter> presenterProvider, Provider<UserSession> sessionProvider,
      Provider<GoogleFitWrapper> googleFitProvider, Provider<Analytics> analyticsProvider) {
    return new AppsAndDevicesFragment_MembersInjector(presenterProvider, sessionProvider,
        googleFitProvider, analyticsProvider);
  }

  /**
   * Fields are filled in declaration order: presenter, session, googleFitWrapper, then analytics.
   * If one provider throws, the fields set before it stay assigned and the later ones stay
   * untouched.
   */
  @Override
  public void injectMembers(AppsAndDevicesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, sessionProvider.get());
    injectGoogleFitWrapper(instance, googleFitProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation names the field this method writes, the fragment's presenter; each static
   * setter below follows the same pattern with plain assignment and no null check.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.AppsAndDevicesFragment.presenter")
  public static void injectPresenter(AppsAndDevicesFragment instance,
      AppsAndDevicesPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.AppsAndDevicesFragment.userSession")
  public static void injectUserSession(AppsAndDevicesFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.AppsAndDevicesFragment.googleFitWrapper")
  public static void injectGoogleFitWrapper(AppsAndDevicesFragment instance,
      GoogleFitWrapper googleFitWrapper) {
    instance.googleFitWrapper = googleFitWrapper;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.AppsAndDevicesFragment.analytics")
  public static void injectAnalytics(AppsAndDevicesFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
