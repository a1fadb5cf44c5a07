/*
 * Supplies IntakePreferencesStore objects from RepoModule.provideIntakePreferencesStore; unlike
 * the heart rate monitor factory, it takes no SharedPreferences input.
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
public final class RepoModule_ProvideIntakePreferencesStoreFactory implements Factory<IntakePreferencesStore> {
  private final RepoModule module;

  public RepoModule_ProvideIntakePreferencesStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public IntakePreferencesStore get() {
    // Each request re-enters the module, so any single shared store must come from RepoModule or
    // the graph around it.
    return provideIntakePreferencesStore(module);
  }

  public static RepoModule_ProvideIntakePreferencesStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideIntakePreferencesStoreFactory(module);
  }

  public static IntakePreferencesStore provideIntakePreferencesStore(RepoModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIntakePreferencesStore());
  }
}
