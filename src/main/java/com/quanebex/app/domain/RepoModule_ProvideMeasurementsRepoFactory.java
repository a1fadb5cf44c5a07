/*
 * Builds a MeasurementsRepo for Dagger from AF and a MeasurementsStore, both taken from providers
 * on each get() call. The module method receives the two instances, and its result is null-checked
 * before it is returned.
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
public final class RepoModule_ProvideMeasurementsRepoFactory implements Factory<MeasurementsRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  /**
   * Supplies the store that the MeasurementsStore factory produces from
   * RepoModule.provideMeasurementsStore.
   */
  private final Provider<MeasurementsStore> measurementsStoreProvider;

  public RepoModule_ProvideMeasurementsRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<MeasurementsStore> measurementsStoreProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.measurementsStoreProvider = measurementsStoreProvider;
  }

  @Override
  public MeasurementsRepo get() {
    // AF is resolved before the store. The factory holds neither instance, so every call resolves
    // both again.
    return provideMeasurementsRepo(module, afProvider.get(), measurementsStoreProvider.get());
  }

  public static RepoModule_ProvideMeasurementsRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<MeasurementsStore> measurementsStoreProvider) {
    return new RepoModule_ProvideMeasurementsRepoFactory(module, afProvider, measurementsStoreProvider);
  }

  public static MeasurementsRepo provideMeasurementsRepo(RepoModule instance, AF af,
      MeasurementsStore measurementsStore) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMeasurementsRepo(af, measurementsStore));
  }
}
