/*
 * Hands Dagger a MeasurementsStore by calling RepoModule.provideMeasurementsStore with no inputs.
 * It feeds the MeasurementsRepo factory.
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
public final class RepoModule_ProvideMeasurementsStoreFactory implements Factory<MeasurementsStore> {
  private final RepoModule module;

  public RepoModule_ProvideMeasurementsStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public MeasurementsStore get() {
    return provideMeasurementsStore(module);
  }

  public static RepoModule_ProvideMeasurementsStoreFactory create(RepoModule module) {
    return new RepoModule_ProvideMeasurementsStoreFactory(module);
  }

  public static MeasurementsStore provideMeasurementsStore(RepoModule instance) {
    // A null return from the module becomes a NullPointerException here rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideMeasurementsStore());
  }
}
