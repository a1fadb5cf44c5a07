/*
 * Adapts the module's provideAppInvitationPresenter method to the Factory interface. get()
 * resolves Analytics from its provider and passes it to the static provideAppInvitationPresenter,
 * which calls the module and rejects a null result. The factory holds no cache, so each get()
 * calls the module again. DaggerAppInvitationComponent adds caching by wrapping the factory in
 * DoubleCheck.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AppInvitationModule_ProvideAppInvitationPresenterFactory implements Factory<AppInvitationPresenter> {
  private final AppInvitationModule module;

  private final Provider<Analytics> analyticsProvider;

  public AppInvitationModule_ProvideAppInvitationPresenterFactory(AppInvitationModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppInvitationPresenter get() {
    // Analytics is resolved only when a presenter is requested, not when the factory is built.
    return provideAppInvitationPresenter(module, analyticsProvider.get());
  }

  public static AppInvitationModule_ProvideAppInvitationPresenterFactory create(
      AppInvitationModule module, Provider<Analytics> analyticsProvider) {
    return new AppInvitationModule_ProvideAppInvitationPresenterFactory(module, analyticsProvider);
  }

  public static AppInvitationPresenter provideAppInvitationPresenter(AppInvitationModule module,
      Analytics analytics) {
    // A null from the module method becomes a NullPointerException here, so a null presenter never
    // reaches the fragment.
    return Preconditions.checkNotNullFromProvides(module.provideAppInvitationPresenter(analytics));
  }
}
