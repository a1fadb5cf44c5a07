/*
 * Builds a CreateCustomGroupPresenter by asking CreateCustomGroupModule for it, passing the user
 * session, clients repository and client group repository read from their providers at the moment
 * get() runs. The static proxy method makes the module call and rejects a null result. get() and
 * any caller that already holds the three dependencies therefore go through the same check.
 * DaggerCreateCustomGroupComponent wraps an instance of this factory in DoubleCheck, so within one
 * component get() runs only once.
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
public final class CreateCustomGroupModule_ProvideCreateCustomGroupPresenterFactory implements Factory<CreateCustomGroupPresenter> {
  private final CreateCustomGroupModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  private final Provider<ClientGroupRepo> clientGroupRepoProvider;

  public CreateCustomGroupModule_ProvideCreateCustomGroupPresenterFactory(
      CreateCustomGroupModule module, Provider<UserSession> userSessionProvider,
      Provider<ClientsRepo> clientsRepoProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.clientsRepoProvider = clientsRepoProvider;
    this.clientGroupRepoProvider = clientGroupRepoProvider;
  }

  @Override
  public CreateCustomGroupPresenter get() {
    // Each dependency is fetched again here and nothing is cached in this factory, so a second
    // get() builds a second presenter.
    return proxyProvideCreateCustomGroupPresenter(module, userSessionProvider.get(), clientsRepoProvider.get(), clientGroupRepoProvider.get());
  }

  public static CreateCustomGroupModule_ProvideCreateCustomGroupPresenterFactory create(
      CreateCustomGroupModule module, Provider<UserSession> userSessionProvider,
      Provider<ClientsRepo> clientsRepoProvider,
      Provider<ClientGroupRepo> clientGroupRepoProvider) {
    return new CreateCustomGroupModule_ProvideCreateCustomGroupPresenterFactory(module, userSessionProvider, clientsRepoProvider, clientGroupRepoProvider);
  }

  public static CreateCustomGroupPresenter proxyProvideCreateCustomGroupPresenter(
      CreateCustomGroupModule instance, UserSession userSession, ClientsRepo clientsRepo,
      ClientGroupRepo clientGroupRepo) {
    // Throws NullPointerException if the module method returns null, rather than passing null on
    // to the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateCustomGroupPresenter(userSession, clientsRepo, clientGroupRepo));
  }
}
