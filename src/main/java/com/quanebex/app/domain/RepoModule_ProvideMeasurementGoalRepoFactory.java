/*
 * Builds a MeasurementGoalRepo for Dagger from five dependencies: AF, the goal history store,
 * MeasurementsRepo, Analytics and a ContentResolver. These reach
 * RepoModule.provideMeasurementGoalRepo through the providers it holds. Nothing is resolved when
 * the factory is made. Each get() call resolves all five again, in parameter order, then hands
 * them to the static method, which null-checks the result. The MeasurementsRepo dependency is
 * itself built by the MeasurementsRepo factory from AF and a MeasurementsStore, so a single get()
 * here can trigger that chain.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;

import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideMeasurementGoalRepoFactory implements Factory<MeasurementGoalRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  /**
   * This is the store supplied through provideMeasurementGoalHistoryRecordStore. The provider's
   * field name and the module's method name differ.
   */
  private final Provider<MeasurementGoalHistoryStore> historyStoreProvider;

  /**
   * Resolving this runs the MeasurementsRepo construction path, unless the provider passed in
   * returns a shared instance.
   */
  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideMeasurementGoalRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<MeasurementGoalHistoryStore> historyStoreProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider, Provider<Analytics> analyticsProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.historyStoreProvider = historyStoreProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public MeasurementGoalRepo get() {
    // The providers are resolved left to right. A failure in any one of them stops the call before
    // the module method runs.
    return provideMeasurementGoalRepo(module, afProvider.get(), historyStoreProvider.get(), measurementsRepoProvider.get(), analyticsProvider.get(), contentResolverProvider.get());
  }

  public static RepoModule_ProvideMeasurementGoalRepoFactory create(RepoModule module,
      Provider<AF> afProvider,
      Provider<MeasurementGoalHistoryStore> historyStoreProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider, Provider<Analytics> analyticsProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideMeasurementGoalRepoFactory(module, afProvider, historyStoreProvider, measurementsRepoProvider, analyticsProvider, contentResolverProvider);
  }

  public static MeasurementGoalRepo provideMeasurementGoalRepo(RepoModule instance, AF af,
      MeasurementGoalHistoryStore historyStore, MeasurementsRepo measurementsRepo,
      Analytics analytics, ContentResolver contentResolver) {
    // A null repo from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMeasurementGoalRepo(af, historyStore, measurementsRepo, analytics, contentResolver));
  }
}
