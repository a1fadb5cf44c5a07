/*
 * Builds an EvoltRepo on demand: get() pulls an AFA and an EvoltStore from their providers, then
 * passes both to RepoModule.provideEvoltRepo, whose result must be non-null.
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
public final class RepoModule_ProvideEvoltRepoFactory implements Factory<EvoltRepo> {
  private final RepoModule module;

  /**
   * These are providers rather than plain values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<AFA> afaProvider;

  private final Provider<EvoltStore> evoltStoreProvider;

  public RepoModule_ProvideEvoltRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<EvoltStore> evoltStoreProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.evoltStoreProvider = evoltStoreProvider;
  }

  @Override
  public EvoltRepo get() {
    // Arguments are evaluated left to right, so afaProvider is asked first; if it throws, the
    // EvoltStore is never requested.
    return provideEvoltRepo(module, afaProvider.get(), evoltStoreProvider.get());
  }

  public static RepoModule_ProvideEvoltRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<EvoltStore> evoltStoreProvider) {
    return new RepoModule_ProvideEvoltRepoFactory(module, afaProvider, evoltStoreProvider);
  }

  public static EvoltRepo provideEvoltRepo(RepoModule instance, AFA afa, EvoltStore evoltStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideEvoltRepo(afa, evoltStore));
  }
}
