/*
 * A Factory that gets a UsagePrinter from UsagesModule.provideUsagePrinter on every get. Nothing
 * is cached here.
 */
package com.quanebex.app.ui.usage;

import com.quanebex.app.ui.usage.actions.UsagePrinter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UsagesModule_ProvideUsagePrinterFactory implements Factory<UsagePrinter> {
  private final UsagesModule module;

  public UsagesModule_ProvideUsagePrinterFactory(UsagesModule module) {
    this.module = module;
  }

  @Override
  public UsagePrinter get() {
    return providePrinter(module);
  }

  public static UsagesModule_ProvideUsagePrinterFactory create(UsagesModule module) {
    return new UsagesModule_ProvideUsagePrinterFactory(module);
  }

  /**
   * The static method is named providePrinter, while the module method it calls is
   * provideUsagePrinter, and callers must use this name. A null result throws
   * NullPointerException.
   */
  public static UsagePrinter providePrinter(UsagesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsagePrinter());
  }
}
