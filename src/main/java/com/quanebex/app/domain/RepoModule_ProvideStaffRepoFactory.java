/*
 * Builds a StaffRepo by handing the module an AFA and a StaffStore, each obtained from a provider
 * when get() runs. The StaffStore provider matches what the StaffStore factory yields, and the
 * module's result is null-checked before it is returned.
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
public final class RepoModule_ProvideStaffRepoFactory implements Factory<StaffRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  /**
   * Fetched lazily on each get(), so building the factory does not create a StaffStore.
   */
  private final Provider<StaffStore> storeProvider;

  public RepoModule_ProvideStaffRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<StaffStore> storeProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public StaffRepo get() {
    // AFA is resolved before the store; either provider throwing means the module method never
    // runs.
    return provideStaffRepo(module, afaProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideStaffRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<StaffStore> storeProvider) {
    return new RepoModule_ProvideStaffRepoFactory(module, afaProvider, storeProvider);
  }

  public static StaffRepo provideStaffRepo(RepoModule instance, AFA afa, StaffStore store) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStaffRepo(afa, store));
  }
}
