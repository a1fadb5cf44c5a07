/*
 * Supplies OnBoardInvitationPresenter instances by calling
 * OnBoardInvitationModule.provideOnBoardInvitationPresenter with an Analytics value. get fetches
 * Analytics from its provider and forwards to the static helper of the same name; no instance is
 * cached, so every get reaches the module again.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnBoardInvitationModule_ProvideOnBoardInvitationPresenterFactory implements Factory<OnBoardInvitationPresenter> {
  private final OnBoardInvitationModule module;

  private final Provider<Analytics> analyticsProvider;

  public OnBoardInvitationModule_ProvideOnBoardInvitationPresenterFactory(
      OnBoardInvitationModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnBoardInvitationPresenter get() {
    // Analytics is resolved fresh on each call, so the factory keeps no dependency instance
    // between calls.
    return provideOnBoardInvitationPresenter(module, analyticsProvider.get());
  }

  public static OnBoardInvitationModule_ProvideOnBoardInvitationPresenterFactory create(
      OnBoardInvitationModule module, Provider<Analytics> analyticsProvider) {
    // Only wraps the constructor; the module and provider are stored unchecked.
    return new OnBoardInvitationModule_ProvideOnBoardInvitationPresenterFactory(module, analyticsProvider);
  }

  // Static route for a caller already holding Analytics. The result goes through Preconditions.checkNotNullFromProvides.
  public static OnBoardInvitationPresenter provideOnBoardInvitationPresenter(
      OnBoardInvitationModule instance, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardInvitationPresenter(analytics));
  }
}
