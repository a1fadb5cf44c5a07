/*
 * Builds an AgreementDocumentPresenter by fetching an AgreementRepo from its provider and handing
 * it to the module's providePresenter method. get() does this afresh on every call and caches
 * nothing itself; DaggerAgreementDocumentComponent wraps the factory in DoubleCheck to keep a
 * single presenter. A null from providePresenter is rejected by checkNotNullFromProvides rather
 * than passed on.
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
public final class AgreementDocumentModule_ProvideAgreementDocumentPresenterFactory implements Factory<AgreementDocumentPresenter> {
  private final AgreementDocumentModule module;

  private final Provider<AgreementRepo> repoProvider;

  public AgreementDocumentModule_ProvideAgreementDocumentPresenterFactory(
      AgreementDocumentModule module, Provider<AgreementRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public AgreementDocumentPresenter get() {
    // The repo provider is queried on each get(), so any lookup cost or failure inside it is paid
    // again every time this factory is called unwrapped.
    return provideAgreementDocumentPresenter(module, repoProvider.get());
  }

  public static AgreementDocumentModule_ProvideAgreementDocumentPresenterFactory create(
      AgreementDocumentModule module, Provider<AgreementRepo> repoProvider) {
    return new AgreementDocumentModule_ProvideAgreementDocumentPresenterFactory(module, repoProvider);
  }

  public static AgreementDocumentPresenter provideAgreementDocumentPresenter(
      AgreementDocumentModule instance, AgreementRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
