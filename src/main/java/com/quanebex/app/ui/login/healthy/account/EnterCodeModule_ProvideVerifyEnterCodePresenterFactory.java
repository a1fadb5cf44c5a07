/*
 * Makes an EnterCodePresenter by passing a VerificationRepo from repoProvider to the module's
 * provideEnterCodePresenter method.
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
public final class EnterCodeModule_ProvideVerifyEnterCodePresenterFactory implements Factory<EnterCodePresenter> {
  private final EnterCodeModule module;

  private final Provider<VerificationRepo> repoProvider;

  public EnterCodeModule_ProvideVerifyEnterCodePresenterFactory(EnterCodeModule module,
      Provider<VerificationRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public EnterCodePresenter get() {
    // Nothing is cached at this level. Each get() fetches a repository and calls the module again,
    // so any reuse comes from whatever wraps this factory.
    return providePresenter(module, repoProvider.get());
  }

  public static EnterCodeModule_ProvideVerifyEnterCodePresenterFactory create(EnterCodeModule module,
      Provider<VerificationRepo> repoProvider) {
    return new EnterCodeModule_ProvideVerifyEnterCodePresenterFactory(module, repoProvider);
  }

  public static EnterCodePresenter providePresenter(EnterCodeModule instance,
      VerificationRepo repo) {
    // A null return from the module throws NullPointerException here, so it does not travel on to
    // the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideEnterCodePresenter(repo));
  }
}
