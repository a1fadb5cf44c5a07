/*
 * Creates ClientsTabGoalsFilterPresenter instances for Dagger by calling the module's
 * provideGoalsFilterPresenter with analytics, the client group repository and the user session. On
 * every call, get pulls one value from each of the three providers in that order, then hands them
 * with the module to the static method. That method throws if the module returns null, and no
 * presenter is cached here.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClientGroupRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientsTabGoalsFilterModule_ProvideClientsTabGoalsFilterPresenterFactory implements Factory<ClientsTabGoalsFilterPresenter> {
  /**
   * Every get call delegates to this same module instance.
   */
  private final ClientsTabGoalsFilterModule module;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ClientGroupRepo> clientGroupRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  public ClientsTabGoalsFilterModule_ProvideClientsTabGoalsFilterPresenterFactory(
      ClientsTabGoalsFilterModule module, Provider<Analytics> analyticsProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.clientGroupRepoProvider = clientGroupRepoProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ClientsTabGoalsFilterPresenter get() {
    // Values come fresh from the providers on each get, so a later call sees a different session
    // if the user session provider returns a new one.
    return provideClientsTabGoalsFilterPresenter(module, analyticsProvider.get(), clientGroupRepoProvider.get(), userSessionProvider.get());
  }

  public static ClientsTabGoalsFilterModule_ProvideClientsTabGoalsFilterPresenterFactory create(
      ClientsTabGoalsFilterModule module, Provider<Analytics> analyticsProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClientsTabGoalsFilterModule_ProvideClientsTabGoalsFilterPresenterFactory(module, analyticsProvider, clientGroupRepoProvider, userSessionProvider);
  }

  /**
   * The arguments match provideGoalsFilterPresenter's order: analytics, then the group repository,
   * then the session.
   */
  public static ClientsTabGoalsFilterPresenter provideClientsTabGoalsFilterPresenter(
      ClientsTabGoalsFilterModule instance, Analytics analytics, ClientGroupRepo clientGroupRepo,
      UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoalsFilterPresenter(analytics, clientGroupRepo, userSession));
  }
}
