/*
 * Builds SelectClientsPresenter instances for Dagger by calling
 * SelectClientsModule.providePresenter with a user session, a clients repository and a client
 * group repository. On every call, get pulls one value from each of the three providers in that
 * order and passes them, with the module, to the static provide method, so the factory itself
 * caches nothing. create and the constructor are equivalent ways to build the factory.
 */
package com.quanebex.app.ui.clientgroups;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClientGroupRepo;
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
public final class SelectClientsModule_ProvideSelectClientsPresenterFactory implements Factory<SelectClientsPresenter> {
  /**
   * Shared by every get call; the presenter is built by this module instance, not by the factory.
   */
  private final SelectClientsModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  private final Provider<ClientGroupRepo> clientGroupRepoProvider;

  public SelectClientsModule_ProvideSelectClientsPresenterFactory(SelectClientsModule module,
      Provider<UserSession> userSessionProvider, Provider<ClientsRepo> clientsRepoProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.clientsRepoProvider = clientsRepoProvider;
    this.clientGroupRepoProvider = clientGroupRepoProvider;
  }

  @Override
  public SelectClientsPresenter get() {
    // All three providers are read before the module is called, so a failure in any provider stops
    // construction before providePresenter runs.
    return provideSelectClientsPresenter(module, userSessionProvider.get(), clientsRepoProvider.get(), clientGroupRepoProvider.get());
  }

  public static SelectClientsModule_ProvideSelectClientsPresenterFactory create(
      SelectClientsModule module, Provider<UserSession> userSessionProvider,
      Provider<ClientsRepo> clientsRepoProvider, Provider<ClientGroupRepo> clientGroupRepoProvider) {
    return new SelectClientsModule_ProvideSelectClientsPresenterFactory(module, userSessionProvider, clientsRepoProvider, clientGroupRepoProvider);
  }

  /**
   * Works without a factory instance when the caller already holds the module and all three
   * dependencies. The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SelectClientsPresenter provideSelectClientsPresenter(SelectClientsModule instance,
      UserSession userSession, ClientsRepo clientsRepo, ClientGroupRepo clientGroupRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, clientsRepo, clientGroupRepo));
  }
}
