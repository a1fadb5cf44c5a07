/*
 * Supplies a DaysDataStore from RepoModule.provideDaysDataStore, which has no parameters. The same
 * store type is one of the inputs to the delta intake repo factory.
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
public final class RepoModule_ProvideDaysDataStoreFactory implements Factory<DaysDataStore> {
  private final RepoModule module;

  public RepoModule_ProvideDaysDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public DaysDataStore get() {
    // Each call goes to the module again, because this factory holds nothing but the module.
    return provideDaysDataStore(module);
  }

  public static RepoModule_ProvideDaysDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideDaysDataStoreFactory(module);
  }

  public static DaysDataStore provideDaysDataStore(RepoModule instance) {
    // The module's value passes through unchanged unless it is null, which throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDaysDataStore());
  }
}
