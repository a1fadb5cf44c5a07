/*
 * Adapts PasswordModule.providePasswordPresenter to the Factory interface. get() resolves
 * LoginRepo and then Analytics from their providers and passes both to the static
 * providePasswordPresenter, which calls the module and rejects a null result. The factory caches
 * nothing, so each get() repeats this work. DaggerPasswordComponent adds caching with DoubleCheck.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.LoginRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PasswordModule_ProvidePasswordPresenterFactory implements Factory<PasswordPresenter> {
  private final PasswordModule module;

  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public PasswordModule_ProvidePasswordPresenterFactory(PasswordModule module,
      Provider<LoginRepo> loginRepoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.loginRepoProvider = loginRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PasswordPresenter get() {
    // Dependencies are resolved at each get(), not at construction, so the providers can stay
    // unresolved until a presenter is needed.
    return providePasswordPresenter(module, loginRepoProvider.get(), analyticsProvider.get());
  }

  public static PasswordModule_ProvidePasswordPresenterFactory create(PasswordModule module,
      Provider<LoginRepo> loginRepoProvider, Provider<Analytics> analyticsProvider) {
    return new PasswordModule_ProvidePasswordPresenterFactory(module, loginRepoProvider, analyticsProvider);
  }

  public static PasswordPresenter providePasswordPresenter(PasswordModule instance,
      LoginRepo loginRepo, Analytics analytics) {
    // A null from the module becomes a NullPointerException instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordPresenter(loginRepo, analytics));
  }
}
