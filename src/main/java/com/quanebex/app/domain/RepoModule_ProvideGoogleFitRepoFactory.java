/*
 * Produces a GoogleFitRepo by resolving the App and a GoogleFitWrapper from their providers on
 * each get() and passing both to RepoModule.provideGoogleFitRepo. The result is checked for null
 * before it is returned.
 */
package com.quanebex.app.domain;

import com.quanebex.app.App;
import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideGoogleFitRepoFactory implements Factory<GoogleFitRepo> {
  private final RepoModule module;

  private final Provider<App> appProvider;

  /**
   * This is resolved only inside get(), so constructing the factory does not ask for a wrapper.
   */
  private final Provider<GoogleFitWrapper> googleFitWrapperProvider;

  public RepoModule_ProvideGoogleFitRepoFactory(RepoModule module,
      Provider<App> appProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.googleFitWrapperProvider = googleFitWrapperProvider;
  }

  @Override
  public GoogleFitRepo get() {
    // The App is requested before the GoogleFitWrapper; a failure in the App provider stops the
    // call before the wrapper is touched.
    return provideGoogleFitRepo(module, appProvider.get(), googleFitWrapperProvider.get());
  }

  public static RepoModule_ProvideGoogleFitRepoFactory create(RepoModule module,
      Provider<App> appProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    return new RepoModule_ProvideGoogleFitRepoFactory(module, appProvider, googleFitWrapperProvider);
  }

  public static GoogleFitRepo provideGoogleFitRepo(RepoModule instance, App app,
      GoogleFitWrapper googleFitWrapper) {
    // Static form for callers that already hold both objects; a null repo still raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleFitRepo(app, googleFitWrapper));
  }
}
