/*
 * Supplies UnderArmourStore instances from the module's argument-free provider method and rejects
 * a null result.
 */
package com.quanebex.app.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideUnderArmourStoreFactory implements Factory<UnderArmourStore> {
  /**
   * Called on each get(); no store is kept between calls.
   */
  private final RepoModule module;

  public RepoModule_ProvideUnderArmourStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public UnderArmourStore get() {
    return provideUnderArmourStore(module);
  }

  public static RepoModule_ProvideUnderArmourStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideUnderArmourStoreFactory(module);
  }

  public static UnderArmourStore provideUnderArmourStore(RepoModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUnderArmourStore());
  }
}
