/*
 * Gives Dagger a UserSessionStore by delegating to RepoModule.provideUserSessionStore, which has
 * no parameters. Only the module is stored, and every get() calls it again.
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
public final class RepoModule_ProvideUserSessionStoreFactory implements Factory<UserSessionStore> {
  private final RepoModule module;

  public RepoModule_ProvideUserSessionStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public UserSessionStore get() {
    return provideUserSessionStore(module);
  }

  public static RepoModule_ProvideUserSessionStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideUserSessionStoreFactory(module);
  }

  public static UserSessionStore provideUserSessionStore(RepoModule instance) {
    // A null result from the module is rejected here with a NullPointerException rather than
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionStore());
  }
}
