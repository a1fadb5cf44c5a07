/*
 * Supplies ExperienceDataStore objects from RepoModule.provideExperienceDataStore; its only state
 * is the module reference set at construction.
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
public final class RepoModule_ProvideExperienceDataStoreFactory implements Factory<ExperienceDataStore> {
  private final RepoModule module;

  public RepoModule_ProvideExperienceDataStoreFactory(RepoModule module) {
    // The module is stored without a null check, so a null module only fails later, when get()
    // dereferences it.
    this.module = module;
  }

  @Override
  public ExperienceDataStore get() {
    return provideExperienceDataStore(module);
  }

  public static RepoModule_ProvideExperienceDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideExperienceDataStoreFactory(module);
  }

  public static ExperienceDataStore provideExperienceDataStore(RepoModule instance) {
    // A null store from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideExperienceDataStore());
  }
}
