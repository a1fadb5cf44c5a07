/*
 * Builds a PumpOneRepo from the module using an AF, the current UserSession and a LoginManager,
 * each resolved from its own provider when get() runs. Because the providers are read per call,
 * the repo receives whatever session those providers yield at that moment. The static helper
 * passes the values to the module and rejects a null result.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvidePumpOneRepoFactory implements Factory<PumpOneRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  /**
   * Session comes through a provider, so a get() after the session changes sees the value the
   * provider then returns, not one captured at construction.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public RepoModule_ProvidePumpOneRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<UserSession> userSessionProvider, Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.userSessionProvider = userSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public PumpOneRepo get() {
    // Dependencies resolve in argument order (AF, then UserSession, then LoginManager); a provider
    // that throws stops the call before the module method runs.
    return providePumpOneRepo(module, afProvider.get(), userSessionProvider.get(), loginManagerProvider.get());
  }

  public static RepoModule_ProvidePumpOneRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<UserSession> userSessionProvider,
      Provider<LoginManager> loginManagerProvider) {
    // Same result as the constructor; both take the providers in the order the module method
    // expects them.
    return new RepoModule_ProvidePumpOneRepoFactory(module, afProvider, userSessionProvider, loginManagerProvider);
  }

  public static PumpOneRepo providePumpOneRepo(RepoModule instance, AF af,
      UserSession userSession, LoginManager loginManager) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePumpOneRepo(af, userSession, loginManager));
  }
}
