/*
 * Gives Dagger a ClubStore by delegating to RepoModule.provideClubStore. It has no further
 * dependencies and no caching, so each get() asks the module again.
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
public final class RepoModule_ProvideClubStoreFactory implements Factory<ClubStore> {
  private final RepoModule module;

  public RepoModule_ProvideClubStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ClubStore get() {
    return provideClubStore(module);
  }

  public static RepoModule_ProvideClubStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideClubStoreFactory(module);
  }

  public static ClubStore provideClubStore(RepoModule instance) {
    // Null results from the module are rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClubStore());
  }
}
