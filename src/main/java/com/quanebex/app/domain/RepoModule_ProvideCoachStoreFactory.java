/*
 * Supplies a CoachStore by calling RepoModule.provideCoachStore, which takes no arguments, and
 * rejecting a null result.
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
public final class RepoModule_ProvideCoachStoreFactory implements Factory<CoachStore> {
  private final RepoModule module;

  public RepoModule_ProvideCoachStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public CoachStore get() {
    // No providers are involved, so each call goes straight to the module.
    return provideCoachStore(module);
  }

  public static RepoModule_ProvideCoachStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideCoachStoreFactory(module);
  }

  public static CoachStore provideCoachStore(RepoModule instance) {
    // The module's value is returned unchanged unless it is null, in which case
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachStore());
  }
}
