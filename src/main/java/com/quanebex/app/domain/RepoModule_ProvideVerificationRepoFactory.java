/*
 * Supplies a VerificationRepo to Dagger by resolving an AFA and passing it to
 * RepoModule.provideVerificationRepo. Only the module and the single provider are stored, and each
 * get() resolves the AFA and calls the module again.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideVerificationRepoFactory implements Factory<VerificationRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  public RepoModule_ProvideVerificationRepoFactory(RepoModule module, Provider<AFA> afaProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
  }

  @Override
  public VerificationRepo get() {
    return provideVerificationRepo(module, afaProvider.get());
  }

  public static RepoModule_ProvideVerificationRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider) {
    return new RepoModule_ProvideVerificationRepoFactory(module, afaProvider);
  }

  public static VerificationRepo provideVerificationRepo(RepoModule instance, AFA afa) {
    // If the module returns null, this throws a NullPointerException instead of letting a null
    // VerificationRepo be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationRepo(afa));
  }
}
