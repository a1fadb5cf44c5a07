/*
 * Supplies a ContentHistoryItemsStore from RepoModule.provideContentHistoryItemsStore, which needs
 * no dependencies. Instances come from create or the constructor, and get delegates to the static
 * method.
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
public final class RepoModule_ProvideContentHistoryItemsStoreFactory implements Factory<ContentHistoryItemsStore> {
  private final RepoModule module;

  public RepoModule_ProvideContentHistoryItemsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ContentHistoryItemsStore get() {
    // Every call reaches the module again; whether the same store comes back depends only on the
    // module.
    return provideContentHistoryItemsStore(module);
  }

  public static RepoModule_ProvideContentHistoryItemsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideContentHistoryItemsStoreFactory(module);
  }

  public static ContentHistoryItemsStore provideContentHistoryItemsStore(RepoModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so get cannot
    // return null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentHistoryItemsStore());
  }
}
