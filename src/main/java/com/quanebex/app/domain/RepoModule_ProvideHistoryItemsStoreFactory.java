/*
 * Supplies HistoryItemsStore objects by calling RepoModule.provideHistoryItemsStore, with no other
 * inputs and a null check on what comes back.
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
public final class RepoModule_ProvideHistoryItemsStoreFactory implements Factory<HistoryItemsStore> {
  private final RepoModule module;

  public RepoModule_ProvideHistoryItemsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public HistoryItemsStore get() {
    // Delegates to the static method so the instance and static paths share one null check.
    return provideHistoryItemsStore(module);
  }

  public static RepoModule_ProvideHistoryItemsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideHistoryItemsStoreFactory(module);
  }

  public static HistoryItemsStore provideHistoryItemsStore(RepoModule instance) {
    // Throws NullPointerException on a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryItemsStore());
  }
}
