/*
 * Supplies the AppDatabase. get() takes the App from its provider and passes it to
 * DBModule.provideDatabase through the static provideAppDatabase, which callers can also use
 * directly with their own module and App. A null from the module fails with a NullPointerException
 * instead of being injected.
 */
package com.quanebex.app.db;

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
public final class DBModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DBModule module;

  private final Provider<App> appProvider;

  public DBModule_ProvideAppDatabaseFactory(DBModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, appProvider.get());
  }

  public static DBModule_ProvideAppDatabaseFactory create(DBModule module,
      Provider<App> appProvider) {
    return new DBModule_ProvideAppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase provideAppDatabase(DBModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(app));
  }
}
