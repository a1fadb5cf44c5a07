/*
 * Provides a UsageRepoStore to Dagger by calling RepoModule.provideUsageRepoStore, which takes no
 * inputs. The factory keeps only the module reference and caches nothing.
 */
package com.quanebex.app.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUsageRepoStoreFactory implements Factory<UsageRepoStore> {
  private final RepoModule module;

  public RepoModule_ProvideUsageRepoStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public UsageRepoStore get() {
    return provideUsageRepoStore(module);
  }

  public static RepoModule_ProvideUsageRepoStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideUsageRepoStoreFactory(module);
  }

  public static UsageRepoStore provideUsageRepoStore(RepoModule instance) {
    // If the module method returns null, a NullPointerException is thrown here instead of null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUsageRepoStore());
  }
}
