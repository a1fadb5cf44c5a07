/*
 * Supplies PasswordPresenter instances by calling PasswordModule.providePasswordPresenter with a
 * LoginRepo and an Analytics. get resolves both providers and forwards to the static helper; the
 * factory caches nothing, and DaggerPasswordComponent wraps it in DoubleCheck so that one
 * component creates the presenter at most once.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.analytics.Analytics;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasswordModule_ProvidePasswordPresenterFactory implements Factory<PasswordPresenter> {
  private final PasswordModule module;

  // In DaggerPasswordComponent both providers read from the UserComponent on each get.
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
    // LoginRepo is resolved before Analytics; if either provider throws, the module is not called.
    return providePasswordPresenter(module, loginRepoProvider.get(), analyticsProvider.get());
  }

  public static PasswordModule_ProvidePasswordPresenterFactory create(PasswordModule module,
      Provider<LoginRepo> loginRepoProvider, Provider<Analytics> analyticsProvider) {
    // Static form of the constructor, used by DaggerPasswordComponent; arguments are stored
    // unchecked.
    return new PasswordModule_ProvidePasswordPresenterFactory(module, loginRepoProvider, analyticsProvider);
  }

  // Static route for callers holding both dependencies. The module's result goes through
  // Preconditions.checkNotNullFromProvides.
  public static PasswordPresenter providePasswordPresenter(PasswordModule instance,
      LoginRepo loginRepo, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordPresenter(loginRepo, analytics));
  }
}
