/*
 * Supplies a DifficultyDataStore from RepoModule.provideDifficultyDataStore, which takes no
 * dependencies. The same store type is one of the arguments the delta intake repo factory passes
 * to its module.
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
public final class RepoModule_ProvideDifficultyDataStoreFactory implements Factory<DifficultyDataStore> {
  private final RepoModule module;

  public RepoModule_ProvideDifficultyDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public DifficultyDataStore get() {
    // Nothing is kept between calls, so the module is asked every time.
    return provideDifficultyDataStore(module);
  }

  public static RepoModule_ProvideDifficultyDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideDifficultyDataStoreFactory(module);
  }

  public static DifficultyDataStore provideDifficultyDataStore(RepoModule instance) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException so that no
    // null store spreads further.
    return Preconditions.checkNotNullFromProvides(instance.provideDifficultyDataStore());
  }
}
