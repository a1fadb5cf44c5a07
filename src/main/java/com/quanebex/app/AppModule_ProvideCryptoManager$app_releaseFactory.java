package com.quanebex.app;

import com.quanebex.app.security.CryptoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a CryptoManager from AppModule.provideCryptoManager, passing the App taken from
 * appProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCryptoManager$app_releaseFactory implements Factory<CryptoManager> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideCryptoManager$app_releaseFactory(AppModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public CryptoManager get() {
    // appProvider is queried on every get() before the module method runs. If it throws,
    // provideCryptoManager is never called.
    return provideCryptoManager(module, appProvider.get());
  }

  public static AppModule_ProvideCryptoManager$app_releaseFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideCryptoManager$app_releaseFactory(module, appProvider);
  }

  public static CryptoManager provideCryptoManager(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoManager(app));
  }
}
