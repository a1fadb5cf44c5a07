/*
 * Produces a GooglePlacesRepo from the App, fetched through its provider at each get(), via
 * RepoModule.provideGooglePlacesRepo with a null check on the result.
 */
package com.quanebex.app.domain;

import com.quanebex.app.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideGooglePlacesRepoFactory implements Factory<GooglePlacesRepo> {
  private final RepoModule module;

  /**
   * This provider is not called in the constructor; the App is fetched only when get() runs.
   */
  private final Provider<App> appProvider;

  public RepoModule_ProvideGooglePlacesRepoFactory(RepoModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public GooglePlacesRepo get() {
    return provideGooglePlacesRepo(module, appProvider.get());
  }

  public static RepoModule_ProvideGooglePlacesRepoFactory create(RepoModule module,
      Provider<App> appProvider) {
    return new RepoModule_ProvideGooglePlacesRepoFactory(module, appProvider);
  }

  public static GooglePlacesRepo provideGooglePlacesRepo(RepoModule instance, App app) {
    // If the module returns null, NullPointerException is thrown instead of handing out a null
    // repo.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePlacesRepo(app));
  }
}
