/*
 * Supplies a ContentItemsStore by delegating to RepoModule.provideContentItemsStore, which takes
 * no arguments, and null-checking the result.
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
public final class RepoModule_ProvideContentItemsStoreFactory implements Factory<ContentItemsStore> {
  private final RepoModule module;

  public RepoModule_ProvideContentItemsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ContentItemsStore get() {
    // This factory keeps no state beyond the module, so each call simply asks the module again.
    return provideContentItemsStore(module);
  }

  public static RepoModule_ProvideContentItemsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideContentItemsStoreFactory(module);
  }

  public static ContentItemsStore provideContentItemsStore(RepoModule instance) {
    // A null from the module becomes a NullPointerException here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideContentItemsStore());
  }
}
