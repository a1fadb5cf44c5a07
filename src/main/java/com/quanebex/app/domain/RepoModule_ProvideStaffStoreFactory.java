/*
 * Supplies StaffStore instances from the module's argument-free method, with a null result
 * rejected.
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
public final class RepoModule_ProvideStaffStoreFactory implements Factory<StaffStore> {
  /**
   * Each get() calls this module again; no store is kept here.
   */
  private final RepoModule module;

  public RepoModule_ProvideStaffStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public StaffStore get() {
    return provideStaffStore(module);
  }

  public static RepoModule_ProvideStaffStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideStaffStoreFactory(module);
  }

  public static StaffStore provideStaffStore(RepoModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStaffStore());
  }
}
