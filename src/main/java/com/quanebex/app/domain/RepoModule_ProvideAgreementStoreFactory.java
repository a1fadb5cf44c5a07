/*
 * Serves the module's AgreementStore as a dependency. get forwards straight to the module's
 * parameterless method and passes the result through a non-null check.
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
public final class RepoModule_ProvideAgreementStoreFactory implements Factory<AgreementStore> {
  private final RepoModule module;

  public RepoModule_ProvideAgreementStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AgreementStore get() {
    return provideAgreementStore(module);
  }

  public static RepoModule_ProvideAgreementStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAgreementStoreFactory(module);
  }

  public static AgreementStore provideAgreementStore(RepoModule instance) {
    // A null store from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementStore());
  }
}
