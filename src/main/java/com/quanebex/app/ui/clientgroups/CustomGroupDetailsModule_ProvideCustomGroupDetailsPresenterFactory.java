/*
 * Produces the CustomGroupDetailsPresenter from CustomGroupDetailsModule, passing the user
 * session, client group repository and clients repository in that order. This is the reverse
 * repository order of the create-group factory, where the clients repository comes first. get()
 * reads all three providers and forwards them to the static proxy, which calls the module and
 * throws if it returns null. DaggerCustomGroupDetailsComponent memoises this factory through
 * DoubleCheck.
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
public final class CustomGroupDetailsModule_ProvideCustomGroupDetailsPresenterFactory implements Factory<CustomGroupDetailsPresenter> {
  private final CustomGroupDetailsModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ClientGroupRepo> clientGroupRepoProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  public CustomGroupDetailsModule_ProvideCustomGroupDetailsPresenterFactory(
      CustomGroupDetailsModule module, Provider<UserSession> userSessionProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<ClientsRepo> clientsRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.clientGroupRepoProvider = clientGroupRepoProvider;
    this.clientsRepoProvider = clientsRepoProvider;
  }

  @Override
  public CustomGroupDetailsPresenter get() {
    // Provider order must match the proxy's parameter order; because the two repository types
    // differ, a swap would fail to compile rather than pass the wrong object.
    return proxyProvideCustomGroupDetailsPresenter(module, userSessionProvider.get(), clientGroupRepoProvider.get(), clientsRepoProvider.get());
  }

  public static CustomGroupDetailsModule_ProvideCustomGroupDetailsPresenterFactory create(
      CustomGroupDetailsModule module, Provider<UserSession> userSessionProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<ClientsRepo> clientsRepoProvider) {
    return new CustomGroupDetailsModule_ProvideCustomGroupDetailsPresenterFactory(module, userSessionProvider, clientGroupRepoProvider, clientsRepoProvider);
  }

  public static CustomGroupDetailsPresenter proxyProvideCustomGroupDetailsPresenter(
      CustomGroupDetailsModule instance, UserSession userSession, ClientGroupRepo clientGroupRepo,
      ClientsRepo clientsRepo) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomGroupDetailsPresenter(userSession, clientGroupRepo, clientsRepo));
  }
}
