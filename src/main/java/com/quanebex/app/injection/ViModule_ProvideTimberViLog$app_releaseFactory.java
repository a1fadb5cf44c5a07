/*
 * Supplies a TimberViLog to Dagger by calling ViModule.createTimberViLog, which takes no
 * arguments, so this factory holds only the module. The static provideTimberViLog adds a null
 * check on the result, and create does the same as calling the constructor.
 */
package com.quanebex.app.injection;

import com.quanebex.app.visdk.TimberViLog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViModule_ProvideTimberViLog$app_releaseFactory implements Factory<TimberViLog> {
  private final ViModule module;

  public ViModule_ProvideTimberViLog$app_releaseFactory(ViModule module) {
    // Only the module is kept, because there are no providers to resolve.
    this.module = module;
  }

  @Override
  public TimberViLog get() {
    // Each call goes back to module.createTimberViLog, and no instance is kept in this factory.
    return provideTimberViLog(module);
  }

  public static ViModule_ProvideTimberViLog$app_releaseFactory create(ViModule module) {
    return new ViModule_ProvideTimberViLog$app_releaseFactory(module);
  }

  public static TimberViLog provideTimberViLog(ViModule module) {
    // A null from createTimberViLog makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createTimberViLog());
  }
}
