/*
 * Supplies a HeartRateConnectionManager by taking the app, the heart-rate monitor repo and
 * analytics from their providers and passing them, in that order, to the module's provide method.
 * The static create builds the factory from the providers. The static provide method can also be
 * called directly with objects that are already built, which skips the providers.
 */
package com.quanebex.app.domain;

import com.quanebex.app.App;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory implements Factory<HeartRateConnectionManager> {
  private final HeartRateConnectionManagerModule module;

  private final Provider<App> appProvider;

  /**
   * Kept as a provider rather than a repo, so nothing is resolved until get is called.
   */
  private final Provider<HeartRateMonitorRepo> repoProvider;

  private final Provider<Analytics> analyticsProvider;

  public HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory(
      HeartRateConnectionManagerModule module, Provider<App> appProvider,
      Provider<HeartRateMonitorRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HeartRateConnectionManager get() {
    // Providers are resolved left to right on each call. If any of them throws, the module method
    // is never reached.
    return provideHeartRateConnectionManager(module, appProvider.get(), repoProvider.get(), analyticsProvider.get());
  }

  public static HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory create(
      HeartRateConnectionManagerModule module, Provider<App> appProvider,
      Provider<HeartRateMonitorRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    return new HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory(module, appProvider, repoProvider, analyticsProvider);
  }

  public static HeartRateConnectionManager provideHeartRateConnectionManager(
      HeartRateConnectionManagerModule instance, App app, HeartRateMonitorRepo repo,
      Analytics analytics) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHeartRateConnectionManager(app, repo, analytics));
  }
}
