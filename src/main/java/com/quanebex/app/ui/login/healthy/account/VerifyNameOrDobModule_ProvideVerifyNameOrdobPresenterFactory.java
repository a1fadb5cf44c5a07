/*
 * Makes a VerifyNameOrDobPresenter by passing the repository from repoProvider to the module's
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
public final class VerifyNameOrDobModule_ProvideVerifyNameOrdobPresenterFactory implements Factory<VerifyNameOrDobPresenter> {
  private final VerifyNameOrDobModule module;

  private final Provider<VerificationRepo> repoProvider;

  public VerifyNameOrDobModule_ProvideVerifyNameOrdobPresenterFactory(VerifyNameOrDobModule module,
      Provider<VerificationRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public VerifyNameOrDobPresenter get() {
    // Nothing is kept between calls. Every get() fetches a repository and calls the module again.
    return providePresenter(module, repoProvider.get());
  }

  public static VerifyNameOrDobModule_ProvideVerifyNameOrdobPresenterFactory create(
      VerifyNameOrDobModule module, Provider<VerificationRepo> repoProvider) {
    return new VerifyNameOrDobModule_ProvideVerifyNameOrdobPresenterFactory(module, repoProvider);
  }

  public static VerifyNameOrDobPresenter providePresenter(VerifyNameOrDobModule instance,
      VerificationRepo repo) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
