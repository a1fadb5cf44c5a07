/*
 * Produces LogsPresenter objects from LogsModule.providePresenter alone, with no other
 * dependencies. Every get calls the module again and returns its result, failing if that result is
 * null. Any caching comes from a wrapper, such as DoubleCheck in the logs component.
 */
package com.quanebex.app.ui.developer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogsModule_ProvideDeveloperPresenterFactory implements Factory<LogsPresenter> {
  private final LogsModule module;

  public LogsModule_ProvideDeveloperPresenterFactory(LogsModule module) {
    this.module = module;
  }

  @Override
  public LogsPresenter get() {
    return proxyProvideDeveloperPresenter(module);
  }

  public static LogsModule_ProvideDeveloperPresenterFactory create(LogsModule module) {
    return new LogsModule_ProvideDeveloperPresenterFactory(module);
  }

  public static LogsPresenter proxyProvideDeveloperPresenter(LogsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if providePresenter returns null;
    // otherwise the module's value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
