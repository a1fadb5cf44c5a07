/*
 * Wraps AppsAndDevicesModule.providePresenter as a Factory for AppsAndDevicesPresenter that needs
 * no other inputs. Each get() calls the module again, and a null from the module becomes a
 * NullPointerException.
 */
package com.quanebex.app.ui.appsanddevices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppsAndDevicesModule_ProvideAppsAndDevicesPresenterFactory implements Factory<AppsAndDevicesPresenter> {
  private final AppsAndDevicesModule module;

  public AppsAndDevicesModule_ProvideAppsAndDevicesPresenterFactory(AppsAndDevicesModule module) {
    this.module = module;
  }

  @Override
  public AppsAndDevicesPresenter get() {
    return provideAppsAndDevicesPresenter(module);
  }

  public static AppsAndDevicesModule_ProvideAppsAndDevicesPresenterFactory create(
      AppsAndDevicesModule module) {
    return new AppsAndDevicesModule_ProvideAppsAndDevicesPresenterFactory(module);
  }

  /**
   * Static, so a caller holding only the module can get a checked presenter without creating a
   * factory.
   */
  public static AppsAndDevicesPresenter provideAppsAndDevicesPresenter(
      AppsAndDevicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
