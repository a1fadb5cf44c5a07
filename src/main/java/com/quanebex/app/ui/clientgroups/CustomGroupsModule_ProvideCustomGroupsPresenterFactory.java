/*
 * Creates a CustomGroupsPresenter through CustomGroupsModule.providePresenter, supplying the
 * client group repository and the user session taken from providers at get() time. The static
 * proxy is shared by get() and by any caller that already has the dependencies, and it turns a
 * null result into a NullPointerException. Unlike the other presenter factories here, the
 * repository comes before the session in every signature.
 */
package com.quanebex.app.ui.clientgroups;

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
public final class CustomGroupsModule_ProvideCustomGroupsPresenterFactory implements Factory<CustomGroupsPresenter> {
  private final CustomGroupsModule module;

  private final Provider<ClientGroupRepo> clientGroupRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  public CustomGroupsModule_ProvideCustomGroupsPresenterFactory(CustomGroupsModule module,
      Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.clientGroupRepoProvider = clientGroupRepoProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public CustomGroupsPresenter get() {
    // Arguments follow the proxy's order, repository then session, and each call to get() builds a
    // new presenter.
    return proxyProvideCustomGroupsPresenter(module, clientGroupRepoProvider.get(), userSessionProvider.get());
  }

  public static CustomGroupsModule_ProvideCustomGroupsPresenterFactory create(
      CustomGroupsModule module, Provider<ClientGroupRepo> clientGroupRepoProvider,
      Provider<UserSession> userSessionProvider) {
    return new CustomGroupsModule_ProvideCustomGroupsPresenterFactory(module, clientGroupRepoProvider, userSessionProvider);
  }

  public static CustomGroupsPresenter proxyProvideCustomGroupsPresenter(CustomGroupsModule instance,
      ClientGroupRepo clientGroupRepo, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(clientGroupRepo, userSession));
  }
}
