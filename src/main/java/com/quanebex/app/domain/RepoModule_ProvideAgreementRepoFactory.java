/*
 * Builds an AgreementRepo from three inputs: the AF object, the agreement store and the agreement
 * history store. Each is taken from its provider when get runs and passed to the module in that
 * order. The constructor and create only keep the providers, so nothing is resolved before get.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAgreementRepoFactory implements Factory<AgreementRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AgreementStore> storeProvider;

  private final Provider<AgreementHistoryStore> historyStoreProvider;

  public RepoModule_ProvideAgreementRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AgreementStore> storeProvider, Provider<AgreementHistoryStore> historyStoreProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
    this.historyStoreProvider = historyStoreProvider;
  }

  @Override
  public AgreementRepo get() {
    // Resolution order matches the parameter order of provideAgreementRepo: AF first, then the
    // store, then the history store.
    return provideAgreementRepo(module, afProvider.get(), storeProvider.get(), historyStoreProvider.get());
  }

  public static RepoModule_ProvideAgreementRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AgreementStore> storeProvider,
      Provider<AgreementHistoryStore> historyStoreProvider) {
    return new RepoModule_ProvideAgreementRepoFactory(module, afProvider, storeProvider, historyStoreProvider);
  }

  public static AgreementRepo provideAgreementRepo(RepoModule instance, AF af,
      AgreementStore store, AgreementHistoryStore historyStore) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementRepo(af, store, historyStore));
  }
}
