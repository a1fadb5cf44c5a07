/*
 * Supplies EvoltStore objects by calling RepoModule.provideEvoltStore, with no dependencies of its
 * own and a null check on the result.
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
public final class RepoModule_ProvideEvoltStoreFactory implements Factory<EvoltStore> {
  private final RepoModule module;

  public RepoModule_ProvideEvoltStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public EvoltStore get() {
    // Each request makes a fresh call to the module, because this factory holds no instance.
    return provideEvoltStore(module);
  }

  public static RepoModule_ProvideEvoltStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideEvoltStoreFactory(module);
  }

  public static EvoltStore provideEvoltStore(RepoModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEvoltStore());
  }
}
