/*
 * Supplies the AzureStore by calling RepoModule.provideAzureStore, which needs no other
 * dependency, so the factory holds only the module. Each get() calls the module again, and a null
 * result fails with a NullPointerException.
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
public final class RepoModule_ProvideAzureStoreFactory implements Factory<AzureStore> {
  private final RepoModule module;

  public RepoModule_ProvideAzureStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AzureStore get() {
    return provideAzureStore(module);
  }

  public static RepoModule_ProvideAzureStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAzureStoreFactory(module);
  }

  public static AzureStore provideAzureStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAzureStore());
  }
}
