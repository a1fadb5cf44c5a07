/*
 * Builds a CreateUserPresenter from a CreateUserModule and three dependencies: a UserRepo, a
 * LoginRepo and Analytics. get() resolves all three providers, then delegates to the static proxy.
 * The proxy calls providePresenter and rejects a null result. Nothing is cached between calls.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.domain.UserRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateUserModule_ProvideCreateUserPresenterFactory implements Factory<CreateUserPresenter> {
  private final CreateUserModule module;

  /**
   * The three providers are each queried once per get(), in the order user repo, login repo,
   * analytics.
   */
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public CreateUserModule_ProvideCreateUserPresenterFactory(CreateUserModule module,
      Provider<UserRepo> userRepoProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userRepoProvider = userRepoProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateUserPresenter get() {
    // Arguments are resolved left to right before providePresenter runs, so a failing provider
    // stops construction before the module is called.
    return proxyProvideCreateUserPresenter(module, userRepoProvider.get(), loginRepoProvider.get(), analyticsProvider.get());
  }

  public static CreateUserModule_ProvideCreateUserPresenterFactory create(CreateUserModule module,
      Provider<UserRepo> userRepoProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new CreateUserModule_ProvideCreateUserPresenterFactory(module, userRepoProvider, loginRepoProvider, analyticsProvider);
  }

  public static CreateUserPresenter proxyProvideCreateUserPresenter(CreateUserModule instance,
      UserRepo userRepo, LoginRepo loginRepo, Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userRepo, loginRepo, analytics));
  }
}
