/*
 * Supplies LoginPresenter instances by delegating to LoginModule.providePresenter. get resolves
 * the LoginManager, LoginRepo, SharedPreferences and Analytics providers and passes them with the
 * module to the static provideLoginPresenter. Nothing is cached here: every get calls the module
 * again unless the caller wraps this factory in a caching provider.
 */
package com.quanebex.app.ui.login;

import android.content.SharedPreferences;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.auth.LoginManager;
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
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  // Module instance whose providePresenter method does the actual construction; it is held for the
  // factory's lifetime.
  private final LoginModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginManager> loginManagerProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginPresenter get() {
    // The four providers are resolved left to right on every call, so separate gets may receive
    // different dependency instances if those providers do not cache.
    return provideLoginPresenter(module, loginManagerProvider.get(), loginRepoProvider.get(), sharedPreferencesProvider.get(), analyticsProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<LoginManager> loginManagerProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    // Static counterpart of the constructor; it adds no checks, so a null provider only fails
    // later when get runs.
    return new LoginModule_ProvideLoginPresenterFactory(module, loginManagerProvider, loginRepoProvider, sharedPreferencesProvider, analyticsProvider);
  }

  // Static route for callers that already hold the four dependencies. The module's result passes
  // through Preconditions.checkNotNullFromProvides before it is returned.
  public static LoginPresenter provideLoginPresenter(LoginModule instance,
      LoginManager loginManager, LoginRepo loginRepo, SharedPreferences sharedPreferences,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(loginManager, loginRepo, sharedPreferences, analytics));
  }
}
