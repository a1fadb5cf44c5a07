/*
 * Hands Dagger a ClubSessionStore by calling RepoModule.provideClubSessionStore, which needs no
 * other bindings. The factory holds only the module, so every get() goes back to the module
 * method.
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
public final class RepoModule_ProvideClubSessionStoreFactory implements Factory<ClubSessionStore> {
  private final RepoModule module;

  public RepoModule_ProvideClubSessionStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ClubSessionStore get() {
    return provideClubSessionStore(module);
  }

  public static RepoModule_ProvideClubSessionStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideClubSessionStoreFactory(module);
  }

  public static ClubSessionStore provideClubSessionStore(RepoModule instance) {
    // A null from the module method raises a NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideClubSessionStore());
  }
}
