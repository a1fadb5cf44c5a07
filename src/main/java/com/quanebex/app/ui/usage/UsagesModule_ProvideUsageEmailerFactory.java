/*
 * Wraps UsagesModule.provideUsageEmailer as a Factory. Both get and the static provideUsageEmailer
 * call the module every time, so caching is left to the caller, as DaggerUsagesComponent does with
 * DoubleCheck.
 */
package com.quanebex.app.ui.usage;

import com.quanebex.app.ui.usage.actions.UsageEmailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UsagesModule_ProvideUsageEmailerFactory implements Factory<UsageEmailer> {
  private final UsagesModule module;

  public UsagesModule_ProvideUsageEmailerFactory(UsagesModule module) {
    this.module = module;
  }

  @Override
  public UsageEmailer get() {
    return provideUsageEmailer(module);
  }

  public static UsagesModule_ProvideUsageEmailerFactory create(UsagesModule module) {
    return new UsagesModule_ProvideUsageEmailerFactory(module);
  }

  public static UsageEmailer provideUsageEmailer(UsagesModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUsageEmailer());
  }
}
