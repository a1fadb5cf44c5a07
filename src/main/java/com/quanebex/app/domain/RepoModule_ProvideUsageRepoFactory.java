/*
 * Builds a UsageRepo for Dagger by resolving an AF and a UsageRepoStore and passing them to
 * RepoModule.provideUsageRepo. Nothing is held between calls, so each get() produces the module's
 * result afresh.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUsageRepoFactory implements Factory<UsageRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<UsageRepoStore> storeProvider;

  public RepoModule_ProvideUsageRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<UsageRepoStore> storeProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UsageRepo get() {
    return provideUsageRepo(module, afProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideUsageRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<UsageRepoStore> storeProvider) {
    return new RepoModule_ProvideUsageRepoFactory(module, afProvider, storeProvider);
  }

  public static UsageRepo provideUsageRepo(RepoModule instance, AF af, UsageRepoStore store) {
    // Callers that already hold an AF and a store can use this static method directly; a null from
    // the module still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUsageRepo(af, store));
  }
}
