/*
 * Supplies WelcomePresenter instances by calling a WelcomeModule's providePresenter with a
 * DeprecationRepo fetched from its provider. The static create and provideWelcomePresenter let
 * callers build the factory or run the provision without one.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.domain.DeprecationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeModule_ProvideWelcomePresenterFactory implements Factory<WelcomePresenter> {
  private final WelcomeModule module;

  private final Provider<DeprecationRepo> deprecationRepoProvider;

  public WelcomeModule_ProvideWelcomePresenterFactory(WelcomeModule module,
      Provider<DeprecationRepo> deprecationRepoProvider) {
    this.module = module;
    this.deprecationRepoProvider = deprecationRepoProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Each call fetches the repo and asks the module again; nothing is cached here, so any reuse
    // must come from a wrapper around this factory.
    return provideWelcomePresenter(module, deprecationRepoProvider.get());
  }

  public static WelcomeModule_ProvideWelcomePresenterFactory create(WelcomeModule module,
      Provider<DeprecationRepo> deprecationRepoProvider) {
    return new WelcomeModule_ProvideWelcomePresenterFactory(module, deprecationRepoProvider);
  }

  public static WelcomePresenter provideWelcomePresenter(WelcomeModule instance,
      DeprecationRepo deprecationRepo) {
    // A null from providePresenter fails here with an exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(deprecationRepo));
  }
}
