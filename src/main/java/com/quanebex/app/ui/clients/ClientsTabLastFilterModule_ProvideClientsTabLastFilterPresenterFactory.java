/*
 * Supplies ClientsTabLastFilterPresenter instances to Dagger by calling
 * ClientsTabLastFilterModule.providePresenter with an Analytics instance taken from a provider.
 * get does this on every call without caching. The static provide method throws if the module
 * returns null, so callers never receive a null presenter.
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
public final class ClientsTabLastFilterModule_ProvideClientsTabLastFilterPresenterFactory implements Factory<ClientsTabLastFilterPresenter> {
  private final ClientsTabLastFilterModule module;

  private final Provider<Analytics> analyticsProvider;

  public ClientsTabLastFilterModule_ProvideClientsTabLastFilterPresenterFactory(
      ClientsTabLastFilterModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClientsTabLastFilterPresenter get() {
    // Analytics is fetched anew on each call, before the module is asked for a presenter.
    return provideClientsTabLastFilterPresenter(module, analyticsProvider.get());
  }

  public static ClientsTabLastFilterModule_ProvideClientsTabLastFilterPresenterFactory create(
      ClientsTabLastFilterModule module, Provider<Analytics> analyticsProvider) {
    return new ClientsTabLastFilterModule_ProvideClientsTabLastFilterPresenterFactory(module, analyticsProvider);
  }

  /**
   * Lets a caller that already holds the module and analytics build a presenter without a factory
   * instance.
   */
  public static ClientsTabLastFilterPresenter provideClientsTabLastFilterPresenter(
      ClientsTabLastFilterModule instance, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(analytics));
  }
}
