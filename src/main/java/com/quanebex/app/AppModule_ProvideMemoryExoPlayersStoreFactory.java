/*
 * Supplies the ExoPlayerStore from AppModule with no other dependencies, through a static helper
 * that both get() and outside callers can use.
 */
package com.quanebex.app;

import com.quanebex.app.domain.store.ExoPlayerStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the ExoPlayerStore. Each get() calls provideExoPlayerStore() again, so whether callers
 * share one store depends on the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMemoryExoPlayersStoreFactory implements Factory<ExoPlayerStore> {
  private final AppModule module;

  public AppModule_ProvideMemoryExoPlayersStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExoPlayerStore get() {
    return provideMemoryExoPlayersStore(module);
  }

  /**
   * Wraps the module in a new factory, and nothing is shared between factories made this way.
   */
  public static AppModule_ProvideMemoryExoPlayersStoreFactory create(AppModule module) {
    return new AppModule_ProvideMemoryExoPlayersStoreFactory(module);
  }

  /**
   * The helper's name differs from the module method it calls, provideExoPlayerStore. A null from
   * that method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static ExoPlayerStore provideMemoryExoPlayersStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerStore());
  }
}
