/*
 * Supplies a UnitsCacheDataStore to Dagger through RepoModule.provideUnitsDataStore. The binding
 * is keyed by the UnitsCacheDataStore type, not by the shorter method name.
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
public final class RepoModule_ProvideUnitsDataStoreFactory implements Factory<UnitsCacheDataStore> {
  private final RepoModule module;

  public RepoModule_ProvideUnitsDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public UnitsCacheDataStore get() {
    return provideUnitsDataStore(module);
  }

  public static RepoModule_ProvideUnitsDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideUnitsDataStoreFactory(module);
  }

  public static UnitsCacheDataStore provideUnitsDataStore(RepoModule instance) {
    // The module method takes no arguments and is called anew on every get(); a null return is
    // turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitsDataStore());
  }
}
