/*
 * Builds a PromotionsRepo by passing the module an AFA and a BannerStore, both pulled from
 * providers at the moment get() runs. The factory holds only the module and the two providers and
 * no built repo, so each get() asks the module again, and the result is null-checked before it is
 * returned.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvidePromotionsRepoFactory implements Factory<PromotionsRepo> {
  private final RepoModule module;

  /**
   * Kept as a provider and not as a resolved value, so the AFA is looked up on each get() and not
   * when the factory is constructed.
   */
  private final Provider<AFA> afaProvider;

  private final Provider<BannerStore> storeProvider;

  public RepoModule_ProvidePromotionsRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<BannerStore> storeProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PromotionsRepo get() {
    // Java evaluates arguments left to right, so the AFA provider is queried before the
    // BannerStore provider on every call.
    return providePromotionsRepo(module, afaProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvidePromotionsRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<BannerStore> storeProvider) {
    return new RepoModule_ProvidePromotionsRepoFactory(module, afaProvider, storeProvider);
  }

  public static PromotionsRepo providePromotionsRepo(RepoModule instance, AFA afa,
      BannerStore store) {
    // Any null the module returns is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionsRepo(afa, store));
  }
}
