/*
 * Builds a MembershipRepo for Dagger by passing nine dependencies to
 * RepoModule.provideMembershipRepo. Eight of them are resolved directly when get() runs. LoginRepo
 * is different: it is passed as a Lazy made by DoubleCheck.lazy, so no LoginRepo is created until
 * the repo first calls get() on that Lazy. After that first call, the Lazy keeps returning the
 * same instance. The LoginRepo factory resolves a MembershipRepo eagerly, so this lazy link is
 * what lets the two be built without calling each other's get() without end.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.App;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideMembershipRepoFactory implements Factory<MembershipRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  private final Provider<PumpOneRepo> pumpOneRepoProvider;

  /**
   * This field stores the provider itself and never calls it in this class. It is only wrapped
   * into a Lazy in get().
   */
  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<UserSettingsRepo> userSettingsRepoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<App> appProvider;

  private final Provider<UserSession> userSessionProvider;

  public RepoModule_ProvideMembershipRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<LoginRepo> loginRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<UserSettingsRepo> userSettingsRepoProvider,
      Provider<LoginManager> loginManagerProvider, Provider<App> appProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.pumpOneRepoProvider = pumpOneRepoProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.userSettingsRepoProvider = userSettingsRepoProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.appProvider = appProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public MembershipRepo get() {
    // DoubleCheck.lazy wraps the LoginRepo provider. The Lazy resolves it once, on its first
    // get(), and caches the result. Each call to this method builds a new Lazy, so separate
    // MembershipRepo instances do not share that cache. The other eight providers are resolved
    // right away, in parameter order.
    return provideMembershipRepo(module, afProvider.get(), afaProvider.get(), pumpOneRepoProvider.get(), DoubleCheck.lazy(loginRepoProvider), clubRepoProvider.get(), userSettingsRepoProvider.get(), loginManagerProvider.get(), appProvider.get(), userSessionProvider.get());
  }

  public static RepoModule_ProvideMembershipRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AFA> afaProvider, Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<LoginRepo> loginRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<UserSettingsRepo> userSettingsRepoProvider,
      Provider<LoginManager> loginManagerProvider, Provider<App> appProvider,
      Provider<UserSession> userSessionProvider) {
    return new RepoModule_ProvideMembershipRepoFactory(module, afProvider, afaProvider, pumpOneRepoProvider, loginRepoProvider, clubRepoProvider, userSettingsRepoProvider, loginManagerProvider, appProvider, userSessionProvider);
  }

  /**
   * Takes Lazy<LoginRepo> rather than LoginRepo. A caller using this method directly must supply a
   * Lazy, and must not resolve it while the MembershipRepo is still being built.
   */
  public static MembershipRepo provideMembershipRepo(RepoModule instance, AF af, AFA afa,
      PumpOneRepo pumpOneRepo, Lazy<LoginRepo> loginRepo, ClubRepo clubRepo,
      UserSettingsRepo userSettingsRepo, LoginManager loginManager, App app,
      UserSession userSession) {
    // A null MembershipRepo from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipRepo(af, afa, pumpOneRepo, loginRepo, clubRepo, userSettingsRepo, loginManager, app, userSession));
  }
}
