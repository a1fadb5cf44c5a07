/*
 * Adapts LoginModule.provideLoginPresenter to the Factory interface. get() resolves LoginManager,
 * LoginRepo, SharedPreferences and Analytics from their providers, in that order. It passes them
 * to the static provideLoginPresenter, which calls the module and rejects a null result. Nothing
 * is cached, so each get() resolves all four again and calls the module again;
 * DaggerLoginComponent wraps this factory in DoubleCheck to build a single presenter.
 */
package com.quanebex.app.ui.login.healthy;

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

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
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
    // The four providers are called left to right. If one throws, the later ones are not called
    // and no presenter is built.
    return provideLoginPresenter(module, loginManagerProvider.get(), loginRepoProvider.get(), sharedPreferencesProvider.get(), analyticsProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<LoginManager> loginManagerProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, loginManagerProvider, loginRepoProvider, sharedPreferencesProvider, analyticsProvider);
  }

  public static LoginPresenter provideLoginPresenter(LoginModule instance,
      LoginManager loginManager, LoginRepo loginRepo, SharedPreferences sharedPreferences,
      Analytics analytics) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(loginManager, loginRepo, sharedPreferences, analytics));
  }
}
