/*
 * Supplies StatesStore instances from RepoModule.provideStatesStore and rejects a null result.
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
public final class RepoModule_ProvideStatesStoreFactory implements Factory<StatesStore> {
  /**
   * Used on every get(); the factory stores no result between calls.
   */
  private final RepoModule module;

  public RepoModule_ProvideStatesStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public StatesStore get() {
    return provideStatesStore(module);
  }

  public static RepoModule_ProvideStatesStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideStatesStoreFactory(module);
  }

  public static StatesStore provideStatesStore(RepoModule instance) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStatesStore());
  }
}
