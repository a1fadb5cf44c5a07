/*
 * Makes the module's AssignedStaffStore available as a Factory. It depends on nothing but the
 * module, so get comes down to one call into the module followed by a non-null check.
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
public final class RepoModule_ProvideAssignedStaffStoreFactory implements Factory<AssignedStaffStore> {
  private final RepoModule module;

  public RepoModule_ProvideAssignedStaffStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AssignedStaffStore get() {
    return provideAssignedStaffStore(module);
  }

  public static RepoModule_ProvideAssignedStaffStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAssignedStaffStoreFactory(module);
  }

  public static AssignedStaffStore provideAssignedStaffStore(RepoModule instance) {
    // A null return from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAssignedStaffStore());
  }
}
