/*
 * Supplies a CountriesStore through RepoModule.provideCountriesStore, which takes no arguments.
 * The same CountriesStore type is also an input to the country repo factory.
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
public final class RepoModule_ProvideCountriesStoreFactory implements Factory<CountriesStore> {
  private final RepoModule module;

  public RepoModule_ProvideCountriesStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public CountriesStore get() {
    // The module is consulted on every call, and this factory adds no caching.
    return provideCountriesStore(module);
  }

  public static RepoModule_ProvideCountriesStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideCountriesStoreFactory(module);
  }

  public static CountriesStore provideCountriesStore(RepoModule instance) {
    // Null from the module is rejected with NullPointerException; any other value is returned as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideCountriesStore());
  }
}
