/*
 * Builds an InventoryRepo from an AFA and an InventoryStore, both fetched through providers on
 * each get(), by calling RepoModule.provideInventoryRepo and rejecting a null result. The
 * InventoryStore factory in this package implements the Provider type that storeProvider expects.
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
public final class RepoModule_ProvideInventoryRepoFactory implements Factory<InventoryRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<InventoryStore> storeProvider;

  public RepoModule_ProvideInventoryRepoFactory(RepoModule module,
      Provider<AFA> afaProvider, Provider<InventoryStore> storeProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public InventoryRepo get() {
    // AFA is resolved first; if its provider throws, the InventoryStore is never requested.
    return provideInventoryRepo(module, afaProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideInventoryRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<InventoryStore> storeProvider) {
    return new RepoModule_ProvideInventoryRepoFactory(module, afaProvider, storeProvider);
  }

  public static InventoryRepo provideInventoryRepo(RepoModule instance, AFA afa,
      InventoryStore store) {
    // Static path for callers that already hold both inputs; the same null check applies.
    return Preconditions.checkNotNullFromProvides(instance.provideInventoryRepo(afa, store));
  }
}
