/*
 * Builds CreateAccountPresenter objects through a CreateAccountModule, taking a UserRepo,
 * LoginRepo and Analytics from three providers on every get. The static
 * provideCreateAccountPresenter makes the module call and checks that the result is not null.
 * create packs the module and providers into a factory instance, which
 * DaggerCreateAccountComponent wraps in DoubleCheck so the presenter is built once per component.
 */
package com.quanebex.app.ui.login.healthy.account;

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
public final class CreateAccountModule_ProvideCreateAccountPresenterFactory implements Factory<CreateAccountPresenter> {
  private final CreateAccountModule module;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public CreateAccountModule_ProvideCreateAccountPresenterFactory(CreateAccountModule module,
      Provider<UserRepo> userRepoProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userRepoProvider = userRepoProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateAccountPresenter get() {
    // All three dependencies are fetched fresh on each call, in the same order as
    // providePresenter's parameters.
    return provideCreateAccountPresenter(module, userRepoProvider.get(), loginRepoProvider.get(), analyticsProvider.get());
  }

  public static CreateAccountModule_ProvideCreateAccountPresenterFactory create(
      CreateAccountModule module, Provider<UserRepo> userRepoProvider,
      Provider<LoginRepo> loginRepoProvider, Provider<Analytics> analyticsProvider) {
    return new CreateAccountModule_ProvideCreateAccountPresenterFactory(module, userRepoProvider, loginRepoProvider, analyticsProvider);
  }

  public static CreateAccountPresenter provideCreateAccountPresenter(CreateAccountModule instance,
      UserRepo userRepo, LoginRepo loginRepo, Analytics analytics) {
    // A null presenter from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userRepo, loginRepo, analytics));
  }
}
