/*
 * Supplies a UserUnitsStore to Dagger via RepoModule.provideUserUnitsStore, which takes no
 * dependencies. The factory holds the module alone and calls it on every get().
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
public final class RepoModule_ProvideUserUnitsStoreFactory implements Factory<UserUnitsStore> {
  private final RepoModule module;

  public RepoModule_ProvideUserUnitsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public UserUnitsStore get() {
    return provideUserUnitsStore(module);
  }

  public static RepoModule_ProvideUserUnitsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideUserUnitsStoreFactory(module);
  }

  public static UserUnitsStore provideUserUnitsStore(RepoModule instance) {
    // A null from the module method is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideUserUnitsStore());
  }
}
