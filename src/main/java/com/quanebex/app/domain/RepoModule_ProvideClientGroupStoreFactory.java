/*
 * Supplies a ClientGroupStore to Dagger by delegating to RepoModule.provideClientGroupStore, which
 * takes no dependencies. Nothing is cached here, so every get() calls the module method anew.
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
public final class RepoModule_ProvideClientGroupStoreFactory implements Factory<ClientGroupStore> {
  private final RepoModule module;

  public RepoModule_ProvideClientGroupStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public ClientGroupStore get() {
    return provideClientGroupStore(module);
  }

  public static RepoModule_ProvideClientGroupStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideClientGroupStoreFactory(module);
  }

  public static ClientGroupStore provideClientGroupStore(RepoModule instance) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideClientGroupStore());
  }
}
