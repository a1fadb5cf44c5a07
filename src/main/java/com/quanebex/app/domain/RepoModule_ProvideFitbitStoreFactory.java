/*
 * Supplies FitbitStore objects via RepoModule.provideFitbitStore, the type that
 * RepoModule_ProvideFitbitRepoFactory accepts as its storeProvider.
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
public final class RepoModule_ProvideFitbitStoreFactory implements Factory<FitbitStore> {
  private final RepoModule module;

  public RepoModule_ProvideFitbitStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public FitbitStore get() {
    // There is no caching: two get() calls make two module calls.
    return provideFitbitStore(module);
  }

  public static RepoModule_ProvideFitbitStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideFitbitStoreFactory(module);
  }

  public static FitbitStore provideFitbitStore(RepoModule instance) {
    // A null from the module becomes a NullPointerException rather than a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideFitbitStore());
  }
}
