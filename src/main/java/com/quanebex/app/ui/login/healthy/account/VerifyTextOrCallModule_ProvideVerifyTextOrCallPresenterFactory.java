/*
 * Builds a VerifyTextOrCallPresenter on demand by pulling a VerificationRepo from its provider and
 * passing it to the module's providePresenter method. The instance get() path and the static
 * providePresenter path share the same null check, so a component can hold this factory or call
 * the static method directly.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.domain.VerificationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerifyTextOrCallModule_ProvideVerifyTextOrCallPresenterFactory implements Factory<VerifyTextOrCallPresenter> {
  private final VerifyTextOrCallModule module;

  private final Provider<VerificationRepo> verificationRepoProvider;

  public VerifyTextOrCallModule_ProvideVerifyTextOrCallPresenterFactory(VerifyTextOrCallModule module,
      Provider<VerificationRepo> verificationRepoProvider) {
    this.module = module;
    this.verificationRepoProvider = verificationRepoProvider;
  }

  @Override
  public VerifyTextOrCallPresenter get() {
    // No caching happens here: each call fetches the repository anew and asks the module for a new
    // presenter.
    return providePresenter(module, verificationRepoProvider.get());
  }

  public static VerifyTextOrCallModule_ProvideVerifyTextOrCallPresenterFactory create(
      VerifyTextOrCallModule module, Provider<VerificationRepo> verificationRepoProvider) {
    return new VerifyTextOrCallModule_ProvideVerifyTextOrCallPresenterFactory(module, verificationRepoProvider);
  }

  public static VerifyTextOrCallPresenter providePresenter(VerifyTextOrCallModule instance,
      VerificationRepo verificationRepo) {
    // If the module returns null, this throws NullPointerException instead of returning null to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(verificationRepo));
  }
}
