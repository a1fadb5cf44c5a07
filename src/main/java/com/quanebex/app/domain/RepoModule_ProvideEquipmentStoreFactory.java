/*
 * Hands out EquipmentStore objects by calling RepoModule.provideEquipmentStore and refusing a null
 * result.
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
public final class RepoModule_ProvideEquipmentStoreFactory implements Factory<EquipmentStore> {
  private final RepoModule module;

  public RepoModule_ProvideEquipmentStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public EquipmentStore get() {
    // Nothing is cached here, so each get() reaches the module method again.
    return provideEquipmentStore(module);
  }

  public static RepoModule_ProvideEquipmentStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideEquipmentStoreFactory(module);
  }

  public static EquipmentStore provideEquipmentStore(RepoModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // caller ever gets null.
    return Preconditions.checkNotNullFromProvides(instance.provideEquipmentStore());
  }
}
