/*
 * Builds ClientsTabRetentionScoreFilterPresenter instances for Dagger by calling
 * ClientsTabRetentionScoreFilterModule.providePresenter with an Analytics instance. get fetches
 * analytics from the provider on every call and hands it, with the module, to the static provide
 * method. Nothing is cached between calls.
 */
package com.quanebex.app.ui.clients;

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
public final class ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory implements Factory<ClientsTabRetentionScoreFilterPresenter> {
  /**
   * One module instance, fixed at construction, serves every get call.
   */
  private final ClientsTabRetentionScoreFilterModule module;

  private final Provider<Analytics> analyticsProvider;

  public ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory(
      ClientsTabRetentionScoreFilterModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClientsTabRetentionScoreFilterPresenter get() {
    return provideClientsTabRetentionScoreFilterPresenter(module, analyticsProvider.get());
  }

  public static ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory create(
      ClientsTabRetentionScoreFilterModule module, Provider<Analytics> analyticsProvider) {
    return new ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory(module, analyticsProvider);
  }

  public static ClientsTabRetentionScoreFilterPresenter provideClientsTabRetentionScoreFilterPresenter(
      ClientsTabRetentionScoreFilterModule instance, Analytics analytics) {
    // Preconditions.checkNotNullFromProvides throws if providePresenter returns null, so callers
    // of get and of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(analytics));
  }
}
