/*
 * Supplies ExternalUtils by delegating to AppModule.provideExternalUtils, and needs no other
 * dependency.
 */
package com.quanebex.app;

import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideExternalUtilsFactory implements Factory<ExternalUtils> {
  private  AppModule module;

  public AppModule_ProvideExternalUtilsFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Static creator used in place of the constructor, and it does no work beyond wrapping the
   * module.
   */
  public static AppModule_ProvideExternalUtilsFactory create(AppModule module) {
    return new AppModule_ProvideExternalUtilsFactory(module);
  }

  /**
   * Each get() calls provideExternalUtils() on the held module again. This factory stores no
   * result.
   */
  @Override
  public ExternalUtils get() {
    return provideExternalUtils(module);
  }

  /**
   * Shared by get() and by callers that already hold a module. A null result from the module
   * raises NullPointerException here.
   */
  public static ExternalUtils provideExternalUtils(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExternalUtils());
  }
}
