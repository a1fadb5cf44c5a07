/*
 * Builds ClientsPresenter instances for Dagger from ClientsModule.providePresenter, given a
 * clients repository and an analytics instance. get draws one value from each provider, the
 * repository first, and passes both with the module to the static provide method. That method
 * throws if the module returns null, so this factory never yields a null presenter.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClientsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientsModule_ProvideClientsPresenterFactory implements Factory<ClientsPresenter> {
  private final ClientsModule module;

  private final Provider<ClientsRepo> clientsRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public ClientsModule_ProvideClientsPresenterFactory(ClientsModule module,
      Provider<ClientsRepo> clientsRepoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.clientsRepoProvider = clientsRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClientsPresenter get() {
    // Nothing is cached; a second get asks both providers and the module again.
    return provideClientsPresenter(module, clientsRepoProvider.get(), analyticsProvider.get());
  }

  public static ClientsModule_ProvideClientsPresenterFactory create(ClientsModule module,
      Provider<ClientsRepo> clientsRepoProvider, Provider<Analytics> analyticsProvider) {
    return new ClientsModule_ProvideClientsPresenterFactory(module, clientsRepoProvider, analyticsProvider);
  }

  /**
   * Usable without a factory instance; the arguments follow the module method's order, repository
   * then analytics.
   */
  public static ClientsPresenter provideClientsPresenter(ClientsModule instance,
      ClientsRepo clientsRepo, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(clientsRepo, analytics));
  }
}
