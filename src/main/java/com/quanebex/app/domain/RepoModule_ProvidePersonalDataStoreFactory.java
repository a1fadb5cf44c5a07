/*
 * Supplies PersonalDataStore instances by calling RepoModule.providePersonalDataStore and refusing
 * a null result; get() and the static helper share one path, so both apply the same check.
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
public final class RepoModule_ProvidePersonalDataStoreFactory implements Factory<PersonalDataStore> {
  /**
   * Module whose provider method runs on every get(); the factory keeps no instance of its own,
   * and the constructor does not check this reference for null.
   */
  private final RepoModule module;

  public RepoModule_ProvidePersonalDataStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public PersonalDataStore get() {
    return providePersonalDataStore(module);
  }

  public static RepoModule_ProvidePersonalDataStoreFactory create(RepoModule module) {
    return new RepoModule_ProvidePersonalDataStoreFactory(module);
  }

  public static PersonalDataStore providePersonalDataStore(RepoModule instance) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalDataStore());
  }
}
