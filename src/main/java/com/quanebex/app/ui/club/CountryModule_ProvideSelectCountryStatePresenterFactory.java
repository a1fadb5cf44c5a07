/*
 * Supplies a SelectCountryStatePresenter by taking one CountryRepo from its provider and handing
 * it to CountryModule.provideSelectCountryStatePresenter. get() and the static proxy follow the
 * same path, so the module's result always passes the same null check. The factory keeps no state
 * beyond the module and provider it was constructed with.
 */
package com.quanebex.app.ui.club;

import com.quanebex.app.domain.CountryRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryModule_ProvideSelectCountryStatePresenterFactory implements Factory<SelectCountryStatePresenter> {
  private final CountryModule module;

  private final Provider<CountryRepo> countryRepoProvider;

  public CountryModule_ProvideSelectCountryStatePresenterFactory(CountryModule module,
      Provider<CountryRepo> countryRepoProvider) {
    this.module = module;
    this.countryRepoProvider = countryRepoProvider;
  }

  @Override
  public SelectCountryStatePresenter get() {
    return proxyProvideSelectCountryStatePresenter(module, countryRepoProvider.get());
  }

  public static CountryModule_ProvideSelectCountryStatePresenterFactory create(
      CountryModule module, Provider<CountryRepo> countryRepoProvider) {
    return new CountryModule_ProvideSelectCountryStatePresenterFactory(module, countryRepoProvider);
  }

  public static SelectCountryStatePresenter proxyProvideSelectCountryStatePresenter(
      CountryModule instance, CountryRepo countryRepo) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectCountryStatePresenter(countryRepo));
  }
}
