/*
 * Builds a ClubMapPresenter on demand by taking a CountryRepo and a ClubRepo from their providers
 * and passing both to CountryModule.provideClubMapPresenter. get() goes through the static proxy
 * method, so code that already holds the repositories can build a presenter the same way without a
 * factory instance. Each get() asks the module again, and any caching is left to whatever wraps
 * this factory.
 */
package com.quanebex.app.ui.club;

import com.quanebex.app.domain.ClubRepo;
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
public final class CountryModule_ProvideClubMapPresenterFactory implements Factory<ClubMapPresenter> {
  private final CountryModule module;

  private final Provider<CountryRepo> countryRepoProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  public CountryModule_ProvideClubMapPresenterFactory(CountryModule module,
      Provider<CountryRepo> countryRepoProvider, Provider<ClubRepo> clubRepoProvider) {
    this.module = module;
    this.countryRepoProvider = countryRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public ClubMapPresenter get() {
    // Each call asks both providers in argument order, countryRepo first and clubRepo second.
    return proxyProvideClubMapPresenter(module, countryRepoProvider.get(), clubRepoProvider.get());
  }

  public static CountryModule_ProvideClubMapPresenterFactory create(CountryModule module,
      Provider<CountryRepo> countryRepoProvider, Provider<ClubRepo> clubRepoProvider) {
    return new CountryModule_ProvideClubMapPresenterFactory(module, countryRepoProvider, clubRepoProvider);
  }

  public static ClubMapPresenter proxyProvideClubMapPresenter(CountryModule instance,
      CountryRepo countryRepo, ClubRepo clubRepo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideClubMapPresenter(countryRepo, clubRepo));
  }
}
