/*
 * Makes a VerifyByEmailPresenter by handing the repository from repoProvider to the module's
 * providePresenter.
 */
package com.quanebex.app.ui.login.healthy.account;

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
public final class VerifyByEmailModule_ProvideVerifyByEmailPresenterFactory implements Factory<VerifyByEmailPresenter> {
  private final VerifyByEmailModule module;

  private final Provider<VerificationRepo> repoProvider;

  public VerifyByEmailModule_ProvideVerifyByEmailPresenterFactory(VerifyByEmailModule module,
      Provider<VerificationRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public VerifyByEmailPresenter get() {
    // No caching happens here. Every get() fetches a repository and calls the module again.
    return providePresenter(module, repoProvider.get());
  }

  public static VerifyByEmailModule_ProvideVerifyByEmailPresenterFactory create(
      VerifyByEmailModule module, Provider<VerificationRepo> repoProvider) {
    return new VerifyByEmailModule_ProvideVerifyByEmailPresenterFactory(module, repoProvider);
  }

  public static VerifyByEmailPresenter providePresenter(VerifyByEmailModule instance,
      VerificationRepo repo) {
    // A null presenter from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
