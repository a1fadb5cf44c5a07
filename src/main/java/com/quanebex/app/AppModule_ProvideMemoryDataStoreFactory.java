package com.quanebex.app;

import com.quanebex.app.domain.store.MemoryDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the store keyed by String with Object values. Each get() calls provideMemoryDataStore()
 * again, so whether callers share one store depends on the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMemoryDataStoreFactory implements Factory<MemoryDataStore<String, Object>> {
  private final AppModule module;

  public AppModule_ProvideMemoryDataStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MemoryDataStore<String, Object> get() {
    return provideMemoryDataStore(module);
  }

  public static AppModule_ProvideMemoryDataStoreFactory create(AppModule module) {
    return new AppModule_ProvideMemoryDataStoreFactory(module);
  }

  public static MemoryDataStore<String, Object> provideMemoryDataStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryDataStore());
  }
}
