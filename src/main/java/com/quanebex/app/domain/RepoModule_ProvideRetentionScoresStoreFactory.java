/*
 * Supplies RetentionScoresStore instances from the module's argument-free provider method; get()
 * delegates to the static helper, which refuses a null result.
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
public final class RepoModule_ProvideRetentionScoresStoreFactory implements Factory<RetentionScoresStore> {
  /**
   * Used on each get(); this factory itself does not cache or reuse a store between calls.
   */
  private final RepoModule module;

  public RepoModule_ProvideRetentionScoresStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public RetentionScoresStore get() {
    return provideRetentionScoresStore(module);
  }

  public static RepoModule_ProvideRetentionScoresStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideRetentionScoresStoreFactory(module);
  }

  public static RetentionScoresStore provideRetentionScoresStore(RepoModule instance) {
    // Null from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetentionScoresStore());
  }
}
