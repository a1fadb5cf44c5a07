/*
 * Builds a CountryRepo by combining AF with a StatesStore and a CountriesStore, then delegating to
 * RepoModule.provideCountryRepo. The two stores come from providers, so the repo gets whatever
 * those providers yield when get is called. The constructor or create only records the providers,
 * and the static method performs the null-checked module call.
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
public final class RepoModule_ProvideCountryRepoFactory implements Factory<CountryRepo> {
  private final RepoModule module;

  /**
   * Resolved only inside get, never at construction, so building the factory does not trigger any
   * AF lookup.
   */
  private final Provider<AF> afProvider;

  private final Provider<StatesStore> statesStoreProvider;

  /**
   * The CountriesStore that RepoModule.provideCountriesStore supplies is a typical source for this
   * provider.
   */
  private final Provider<CountriesStore> countriesStoreProvider;

  public RepoModule_ProvideCountryRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<StatesStore> statesStoreProvider,
      Provider<CountriesStore> countriesStoreProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.statesStoreProvider = statesStoreProvider;
    this.countriesStoreProvider = countriesStoreProvider;
  }

  @Override
  public CountryRepo get() {
    // The order is af, then states, then countries. An exception from an earlier provider stops
    // the later lookups, and no repo is built.
    return provideCountryRepo(module, afProvider.get(), statesStoreProvider.get(), countriesStoreProvider.get());
  }

  /**
   * Static route to the constructor; the arguments map one to one onto the fields.
   */
  public static RepoModule_ProvideCountryRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<StatesStore> statesStoreProvider,
      Provider<CountriesStore> countriesStoreProvider) {
    return new RepoModule_ProvideCountryRepoFactory(module, afProvider, statesStoreProvider, countriesStoreProvider);
  }

  public static CountryRepo provideCountryRepo(RepoModule instance, AF af, StatesStore statesStore,
      CountriesStore countriesStore) {
    // Preconditions.checkNotNullFromProvides is applied to the module's return value before it leaves the factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryRepo(af, statesStore, countriesStore));
  }
}
