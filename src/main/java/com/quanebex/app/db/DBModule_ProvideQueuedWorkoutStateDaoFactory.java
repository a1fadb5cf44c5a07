/*
 * Supplies the QueuedWorkoutStateDao by asking DBModule for it with the AppDatabase taken from its
 * provider. get() resolves the database provider on every call, and whether that yields a shared
 * database depends on how that provider is bound.
 */
package com.quanebex.app.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DBModule_ProvideQueuedWorkoutStateDaoFactory implements Factory<QueuedWorkoutStateDao> {
  private final DBModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DBModule_ProvideQueuedWorkoutStateDaoFactory(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public QueuedWorkoutStateDao get() {
    return provideQueuedWorkoutStateDao(module, appDatabaseProvider.get());
  }

  public static DBModule_ProvideQueuedWorkoutStateDaoFactory create(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DBModule_ProvideQueuedWorkoutStateDaoFactory(module, appDatabaseProvider);
  }

  public static QueuedWorkoutStateDao provideQueuedWorkoutStateDao(DBModule instance,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides returns the DAO unchanged, and throws a NullPointerException if the
    // module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideQueuedWorkoutStateDao(appDatabase));
  }
}
