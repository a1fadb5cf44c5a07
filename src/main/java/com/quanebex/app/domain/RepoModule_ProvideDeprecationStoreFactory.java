/*
 * Supplies a DeprecationStore from RepoModule.provideDeprecationStore, which takes no arguments. A
 * store of this type is one of the inputs to the deprecation repo factory.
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
public final class RepoModule_ProvideDeprecationStoreFactory implements Factory<DeprecationStore> {
  private final RepoModule module;

  public RepoModule_ProvideDeprecationStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public DeprecationStore get() {
    // The factory holds only the module, so each call repeats the module call, and any reuse of
    // instances is up to the module.
    return provideDeprecationStore(module);
  }

  public static RepoModule_ProvideDeprecationStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideDeprecationStoreFactory(module);
  }

  public static DeprecationStore provideDeprecationStore(RepoModule instance) {
    // A null module result throws NullPointerException here; any other value is returned directly.
    return Preconditions.checkNotNullFromProvides(instance.provideDeprecationStore());
  }
}
