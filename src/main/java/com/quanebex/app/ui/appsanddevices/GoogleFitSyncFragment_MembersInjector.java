/*
 * Fills the sharedPreferences and analytics fields of a GoogleFitSyncFragment. injectMembers
 * resolves one value from each stored Provider. The static setters are what
 * DaggerGoogleFitSyncComponent calls, passing values it reads from its UserComponent.
 */
package com.quanebex.app.ui.appsanddevices;

import android.content.SharedPreferences;

import com.quanebex.app.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GoogleFitSyncFragment_MembersInjector implements MembersInjector<GoogleFitSyncFragment> {
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<Analytics> analyticsProvider;

  public GoogleFitSyncFragment_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each provider is asked once per call, so whether fragments share one SharedPreferences or
   * Analytics object is decided by the providers, not here.
   */
  @Override
  public void injectMembers(GoogleFitSyncFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The setter is named injectPreferences while the field is sharedPreferences; the value is
   * stored without a null check.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.GoogleFitSyncFragment.sharedPreferences")
  public static void injectPreferences(GoogleFitSyncFragment instance,
      SharedPreferences preferences) {
    instance.sharedPreferences = preferences;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.appsanddevices.GoogleFitSyncFragment.analytics")
  public static void injectAnalytics(GoogleFitSyncFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
