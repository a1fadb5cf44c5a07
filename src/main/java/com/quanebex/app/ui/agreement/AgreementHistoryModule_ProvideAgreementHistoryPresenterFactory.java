/*
 * Produces an AgreementHistoryPresenter by taking an AgreementRepo from its provider and passing
 * it to AgreementHistoryModule.providePresenter. The factory keeps only the module and the repo
 * provider and caches nothing, so each get() runs the module method again; the single-presenter
 * behaviour comes from the DoubleCheck wrapper in DaggerAgreementHistoryComponent.
 */
package com.quanebex.app.ui.agreement;

import com.quanebex.app.domain.AgreementRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AgreementHistoryModule_ProvideAgreementHistoryPresenterFactory implements Factory<AgreementHistoryPresenter> {
  private final AgreementHistoryModule module;

  private final Provider<AgreementRepo> repoProvider;

  public AgreementHistoryModule_ProvideAgreementHistoryPresenterFactory(
      AgreementHistoryModule module, Provider<AgreementRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public AgreementHistoryPresenter get() {
    return provideAgreementHistoryPresenter(module, repoProvider.get());
  }

  public static AgreementHistoryModule_ProvideAgreementHistoryPresenterFactory create(
      AgreementHistoryModule module, Provider<AgreementRepo> repoProvider) {
    return new AgreementHistoryModule_ProvideAgreementHistoryPresenterFactory(module, repoProvider);
  }

  public static AgreementHistoryPresenter provideAgreementHistoryPresenter(
      AgreementHistoryModule instance, AgreementRepo repo) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
