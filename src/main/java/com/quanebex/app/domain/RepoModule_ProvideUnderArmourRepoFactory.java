/*
 * Builds an UnderArmourRepo by passing the module a LoginManager, an AF, a UA, SharedPreferences,
 * Analytics and an UnderArmourStore, each resolved from its provider at get() time. Nothing built
 * is cached here, so every get() reaches the module method again, and its result is null-checked
 * before it is returned. The UnderArmourStore provider has the type that the UnderArmourStore
 * factory yields, so the two can be chained.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.uasdk.UA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideUnderArmourRepoFactory implements Factory<UnderArmourRepo> {
  private final RepoModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AF> afProvider;

  private final Provider<UA> uaProvider;

  /**
   * SharedPreferences comes through a provider like the other dependencies, so it is obtained when
   * a repo is built and not when this factory is created.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Unlike the other dependencies, the store is taken last, matching its position in the module
   * method's parameters.
   */
  private final Provider<UnderArmourStore> storeProvider;

  public RepoModule_ProvideUnderArmourRepoFactory(RepoModule module,
      Provider<LoginManager> loginManagerProvider, Provider<AF> afProvider, Provider<UA> uaProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<UnderArmourStore> storeProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.afProvider = afProvider;
    this.uaProvider = uaProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UnderArmourRepo get() {
    // Dependencies resolve in argument order, LoginManager first and the store last; a failure in
    // any provider skips the later ones and the module call.
    return provideUnderArmourRepo(module, loginManagerProvider.get(), afProvider.get(), uaProvider.get(), sharedPreferencesProvider.get(), analyticsProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideUnderArmourRepoFactory create(RepoModule module,
      Provider<LoginManager> loginManagerProvider, Provider<AF> afProvider, Provider<UA> uaProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider, Provider<UnderArmourStore> storeProvider) {
    // Same as calling the constructor; the providers must keep this order to line up with the
    // fields.
    return new RepoModule_ProvideUnderArmourRepoFactory(module, loginManagerProvider, afProvider, uaProvider, sharedPreferencesProvider, analyticsProvider, storeProvider);
  }

  public static UnderArmourRepo provideUnderArmourRepo(RepoModule instance,
      LoginManager loginManager, AF af, UA ua, SharedPreferences sharedPreferences,
      Analytics analytics, UnderArmourStore store) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUnderArmourRepo(loginManager, af, ua, sharedPreferences, analytics, store));
  }
}
