/*
 * Produces a UserSettingsRepo for Dagger by resolving an AFA and a VersionInfoStore and passing
 * them to RepoModule.provideUserSettingsRepo. Each get() resolves both providers and calls the
 * module again, with no caching in this class.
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
public final class RepoModule_ProvideUserSettingsRepoFactory implements Factory<UserSettingsRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<VersionInfoStore> versionInfoStoreProvider;

  public RepoModule_ProvideUserSettingsRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<VersionInfoStore> versionInfoStoreProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.versionInfoStoreProvider = versionInfoStoreProvider;
  }

  @Override
  public UserSettingsRepo get() {
    // The AFA is fetched before the VersionInfoStore because Java evaluates arguments left to
    // right.
    return provideUserSettingsRepo(module, afaProvider.get(), versionInfoStoreProvider.get());
  }

  public static RepoModule_ProvideUserSettingsRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<VersionInfoStore> versionInfoStoreProvider) {
    return new RepoModule_ProvideUserSettingsRepoFactory(module, afaProvider, versionInfoStoreProvider);
  }

  public static UserSettingsRepo provideUserSettingsRepo(RepoModule instance, AFA afa,
      VersionInfoStore versionInfoStore) {
    // A null UserSettingsRepo from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsRepo(afa, versionInfoStore));
  }
}
