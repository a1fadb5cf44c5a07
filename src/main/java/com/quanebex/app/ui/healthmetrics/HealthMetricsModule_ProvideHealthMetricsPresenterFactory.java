/*
 * Creates a HealthMetricsPresenter through HealthMetricsModule.providePresenter. get pulls a
 * GoogleFitRepo and a GoogleFitWrapper from their providers on every call and passes them to the
 * module, so the factory itself makes a new presenter each time. Reuse comes only from a caching
 * wrapper such as the DoubleCheck in DaggerHealthMetricsComponent.
 */
package com.quanebex.app.ui.healthmetrics;

import com.quanebex.app.domain.GoogleFitRepo;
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
public final class HealthMetricsModule_ProvideHealthMetricsPresenterFactory implements Factory<HealthMetricsPresenter> {
  private final HealthMetricsModule module;

  private final Provider<GoogleFitRepo> repoProvider;

  private final Provider<GoogleFitWrapper> wrapperProvider;

  public HealthMetricsModule_ProvideHealthMetricsPresenterFactory(HealthMetricsModule module,
      Provider<GoogleFitRepo> repoProvider, Provider<GoogleFitWrapper> wrapperProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public HealthMetricsPresenter get() {
    // Both providers are asked only when a presenter is requested, not when the factory is built.
    return provideHealthMetricsPresenter(module, repoProvider.get(), wrapperProvider.get());
  }

  public static HealthMetricsModule_ProvideHealthMetricsPresenterFactory create(
      HealthMetricsModule module, Provider<GoogleFitRepo> repoProvider,
      Provider<GoogleFitWrapper> wrapperProvider) {
    return new HealthMetricsModule_ProvideHealthMetricsPresenterFactory(module, repoProvider, wrapperProvider);
  }

  public static HealthMetricsPresenter provideHealthMetricsPresenter(HealthMetricsModule instance,
      GoogleFitRepo repo, GoogleFitWrapper wrapper) {
    // checkNotNullFromProvides throws a NullPointerException if providePresenter returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo, wrapper));
  }
}
