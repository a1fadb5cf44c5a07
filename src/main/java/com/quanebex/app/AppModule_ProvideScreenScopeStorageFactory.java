/*
 * Supplies ScreenScopeStorage from AppModule without any other dependency, through a static helper
 * that get() calls on the held module.
 */
package com.quanebex.app;

import com.quanebex.app.injection.ScreenScopeStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies ScreenScopeStorage. Each get() calls provideScreenScopeStorage() again, so whether
 * screens share one storage depends on the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideScreenScopeStorageFactory implements Factory<ScreenScopeStorage> {
  private final AppModule module;

  public AppModule_ProvideScreenScopeStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScreenScopeStorage get() {
    return provideScreenScopeStorage(module);
  }

  /**
   * Each call yields a separate factory over the same module instance that was passed in.
   */
  public static AppModule_ProvideScreenScopeStorageFactory create(AppModule module) {
    return new AppModule_ProvideScreenScopeStorageFactory(module);
  }

  /**
   * Runs the module method and checks its result, so a null return throws NullPointerException
   * rather than reaching the caller.
   */
  public static ScreenScopeStorage provideScreenScopeStorage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenScopeStorage());
  }
}
