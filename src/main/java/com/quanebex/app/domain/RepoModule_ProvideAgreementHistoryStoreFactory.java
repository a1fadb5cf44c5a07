/*
 * Exposes the module's AgreementHistoryStore to the dependency graph. With no inputs besides the
 * module, each get calls the module method again, and the same store comes back only if the module
 * reuses one.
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
public final class RepoModule_ProvideAgreementHistoryStoreFactory implements Factory<AgreementHistoryStore> {
  private final RepoModule module;

  public RepoModule_ProvideAgreementHistoryStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public AgreementHistoryStore get() {
    return provideAgreementHistoryStore(module);
  }

  public static RepoModule_ProvideAgreementHistoryStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideAgreementHistoryStoreFactory(module);
  }

  public static AgreementHistoryStore provideAgreementHistoryStore(RepoModule instance) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementHistoryStore());
  }
}
