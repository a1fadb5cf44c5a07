/*
 * Supplies a MeasurementGoalHistoryStore through a module method named
 * provideMeasurementGoalHistoryRecordStore. The factory's class name follows the method name, not
 * the type, and this is the store that the MeasurementGoalRepo factory takes as its historyStore.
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
public final class RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory implements Factory<MeasurementGoalHistoryStore> {
  private final RepoModule module;

  public RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory(RepoModule module) {
    this.module = module;
  }

  @Override
  public MeasurementGoalHistoryStore get() {
    return provideMeasurementGoalHistoryRecordStore(module);
  }

  /**
   * Builds the factory around the module instance. No store exists until get() runs.
   */
  public static RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory create(
      RepoModule module) {
    return new RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory(module);
  }

  public static MeasurementGoalHistoryStore provideMeasurementGoalHistoryRecordStore(
      RepoModule instance) {
    // If the module method returns null, this fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMeasurementGoalHistoryRecordStore());
  }
}
