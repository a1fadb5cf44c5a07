/*
 * Creates DeveloperPresenter instances by calling DeveloperModule.providePresenter with an
 * Environment, a UserSession and a LoginRepo. get resolves the three providers in that order on
 * every call and returns a new result, with no caching of its own. Callers that need a single
 * presenter wrap the factory, as DaggerDeveloperComponent does with DoubleCheck.
 */
package com.quanebex.app.ui.developer;

import com.quanebex.app.Environment;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LoginRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeveloperModule_ProvideDeveloperPresenterFactory implements Factory<DeveloperPresenter> {
  private final DeveloperModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  public DeveloperModule_ProvideDeveloperPresenterFactory(DeveloperModule module,
      Provider<Environment> environmentProvider, Provider<UserSession> userSessionProvider,
      Provider<LoginRepo> loginRepoProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.userSessionProvider = userSessionProvider;
    this.loginRepoProvider = loginRepoProvider;
  }

  @Override
  public DeveloperPresenter get() {
    // Java evaluates arguments left to right, so the environment is fetched first, and an
    // exception there means userSession and loginRepo are never requested.
    return proxyProvideDeveloperPresenter(module, environmentProvider.get(), userSessionProvider.get(), loginRepoProvider.get());
  }

  public static DeveloperModule_ProvideDeveloperPresenterFactory create(DeveloperModule module,
      Provider<Environment> environmentProvider, Provider<UserSession> userSessionProvider,
      Provider<LoginRepo> loginRepoProvider) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new DeveloperModule_ProvideDeveloperPresenterFactory(module, environmentProvider, userSessionProvider, loginRepoProvider);
  }

  /**
   * Can be called with values already resolved, without going through providers; the module result
   * passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static DeveloperPresenter proxyProvideDeveloperPresenter(DeveloperModule instance,
      Environment environment, UserSession userSession, LoginRepo loginRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(environment, userSession, loginRepo));
  }
}
