/*
 * Creates an EvoltVerificationCodePresenter by calling the module's providePresenter with a user
 * session, a verification repository and an Evolt repository. The instance form holds providers
 * and resolves all three on every get(), so providePresenter runs again each time. Caching is left
 * to the caller; the verification-code component does this by wrapping the factory in DoubleCheck.
 * create() and the public constructor build identical factories.
 */
package com.quanebex.app.ui.evolt.account;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;
import com.quanebex.app.domain.VerificationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EvoltVerificationCodeModule_ProvideEvoltVerificationCodePresenterFactory implements Factory<EvoltVerificationCodePresenter> {
  /**
   * The module is kept by reference, so the same instance serves every get().
   */
  private final EvoltVerificationCodeModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<VerificationRepo> verificationRepoProvider;

  private final Provider<EvoltRepo> evoltRepoProvider;

  public EvoltVerificationCodeModule_ProvideEvoltVerificationCodePresenterFactory(
      EvoltVerificationCodeModule module, Provider<UserSession> userSessionProvider,
      Provider<VerificationRepo> verificationRepoProvider,
      Provider<EvoltRepo> evoltRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.verificationRepoProvider = verificationRepoProvider;
    this.evoltRepoProvider = evoltRepoProvider;
  }

  @Override
  public EvoltVerificationCodePresenter get() {
    // The providers are resolved in argument order, session first. If an earlier provider throws,
    // the later ones are never called.
    return provideEvoltVerificationCodePresenter(module, userSessionProvider.get(), verificationRepoProvider.get(), evoltRepoProvider.get());
  }

  public static EvoltVerificationCodeModule_ProvideEvoltVerificationCodePresenterFactory create(
      EvoltVerificationCodeModule module, Provider<UserSession> userSessionProvider,
      Provider<VerificationRepo> verificationRepoProvider,
      Provider<EvoltRepo> evoltRepoProvider) {
    return new EvoltVerificationCodeModule_ProvideEvoltVerificationCodePresenterFactory(module, userSessionProvider, verificationRepoProvider, evoltRepoProvider);
  }

  /**
   * Static path for callers that already hold the values, with no providers involved. The module's
   * providePresenter result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static EvoltVerificationCodePresenter provideEvoltVerificationCodePresenter(
      EvoltVerificationCodeModule instance, UserSession userSession,
      VerificationRepo verificationRepo, EvoltRepo evoltRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, verificationRepo, evoltRepo));
  }
}
