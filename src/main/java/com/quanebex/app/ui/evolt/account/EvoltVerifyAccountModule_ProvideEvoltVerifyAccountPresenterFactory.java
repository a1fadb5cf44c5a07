/*
 * Produces an EvoltVerifyAccountPresenter by calling the module's providePresenter with a user
 * session and a verification repository. get() resolves both providers on every call and delegates
 * to the static method, so providePresenter runs each time. The verify-account component wraps
 * this factory in DoubleCheck, so the presenter is built only once per component.
 */
package com.quanebex.app.ui.evolt.account;

import com.quanebex.app.api.models.UserSession;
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
public final class EvoltVerifyAccountModule_ProvideEvoltVerifyAccountPresenterFactory implements Factory<EvoltVerifyAccountPresenter> {
  /**
   * In the verify-account component this is either the module passed to the builder or the default
   * one that build() creates.
   */
  private final EvoltVerifyAccountModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<VerificationRepo> verificationRepoProvider;

  public EvoltVerifyAccountModule_ProvideEvoltVerifyAccountPresenterFactory(
      EvoltVerifyAccountModule module, Provider<UserSession> userSessionProvider,
      Provider<VerificationRepo> verificationRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.verificationRepoProvider = verificationRepoProvider;
  }

  @Override
  public EvoltVerifyAccountPresenter get() {
    // The session provider is asked before the repository provider. If it throws, the repository
    // is never fetched.
    return provideEvoltVerifyAccountPresenter(module, userSessionProvider.get(), verificationRepoProvider.get());
  }

  public static EvoltVerifyAccountModule_ProvideEvoltVerifyAccountPresenterFactory create(
      EvoltVerifyAccountModule module, Provider<UserSession> userSessionProvider,
      Provider<VerificationRepo> verificationRepoProvider) {
    return new EvoltVerifyAccountModule_ProvideEvoltVerifyAccountPresenterFactory(module, userSessionProvider, verificationRepoProvider);
  }

  /**
   * Static path for callers that already hold the values. The module's providePresenter result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static EvoltVerifyAccountPresenter provideEvoltVerifyAccountPresenter(
      EvoltVerifyAccountModule instance, UserSession userSession,
      VerificationRepo verificationRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, verificationRepo));
  }
}
