/*
 * Supplies the BannerStore by calling RepoModule.provideBannerStore, which needs no other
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
public final class RepoModule_ProvideBannerStoreFactory implements Factory<BannerStore> {
  private final RepoModule module;

  public RepoModule_ProvideBannerStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public BannerStore get() {
    return provideBannerStore(module);
  }

  public static RepoModule_ProvideBannerStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideBannerStoreFactory(module);
  }

  public static BannerStore provideBannerStore(RepoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerStore());
  }
}
