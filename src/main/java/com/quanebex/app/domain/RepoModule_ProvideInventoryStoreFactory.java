/*
 * Supplies InventoryStore objects through RepoModule.provideInventoryStore, matching the
 * storeProvider type of RepoModule_ProvideInventoryRepoFactory.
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
public final class RepoModule_ProvideInventoryStoreFactory implements Factory<InventoryStore> {
  private final RepoModule module;

  public RepoModule_ProvideInventoryStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public InventoryStore get() {
    // Nothing is kept between calls; every get() goes back to the module.
    return provideInventoryStore(module);
  }

  public static RepoModule_ProvideInventoryStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideInventoryStoreFactory(module);
  }

  public static InventoryStore provideInventoryStore(RepoModule instance) {
    // A null from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInventoryStore());
  }
}
