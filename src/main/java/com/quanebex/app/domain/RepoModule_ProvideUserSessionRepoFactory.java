/*
 * Builds a UserSessionRepo for Dagger from an AF, Analytics, a UserSessionStore and a
 * LoginManager, fetched from their providers on each get() and handed to
 * RepoModule.provideUserSessionRepo. The static method makes the module call and turns a null
 * result into a NullPointerException. create() and the constructor only store the module and
 * providers, so no dependency is touched until get() is called, and no result is kept afterwards.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.auth.LoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUserSessionRepoFactory implements Factory<UserSessionRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserSessionStore> storeProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public RepoModule_ProvideUserSessionRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<Analytics> analyticsProvider, Provider<UserSessionStore> storeProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public UserSessionRepo get() {
    // Each call pulls a value from every provider again; whether those are shared instances
    // depends on how the providers themselves are scoped.
    return provideUserSessionRepo(module, afProvider.get(), analyticsProvider.get(), storeProvider.get(), loginManagerProvider.get());
  }

  public static RepoModule_ProvideUserSessionRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<Analytics> analyticsProvider,
      Provider<UserSessionStore> storeProvider, Provider<LoginManager> loginManagerProvider) {
    return new RepoModule_ProvideUserSessionRepoFactory(module, afProvider, analyticsProvider, storeProvider, loginManagerProvider);
  }

  public static UserSessionRepo provideUserSessionRepo(RepoModule instance, AF af,
      Analytics analytics, UserSessionStore store, LoginManager loginManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionRepo(af, analytics, store, loginManager));
  }
}
