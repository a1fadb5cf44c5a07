/*
 * Supplies a ViManager to Dagger. Creating the factory stores the module and four providers. get()
 * resolves the App, ViRepo, LoginManager and TimberViLog in that order. It passes them to the
 * static provideViManager, which calls module.createViManager and throws if that returns null.
 */
package com.quanebex.app.injection;

import com.quanebex.app.App;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.ViRepo;
import com.quanebex.app.visdk.TimberViLog;
import com.quanebex.app.visdk.ViManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for ViManager, which module.createViManager builds from the app, a ViRepo, a
 * LoginManager and a TimberViLog.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViModule_ProvideViManager$app_releaseFactory implements Factory<ViManager> {
  private final ViModule module;

  private final Provider<App> appProvider;

  private final Provider<ViRepo> repoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * The log is injected instead of being created here, so the ViManager uses whatever TimberViLog
   * binding Dagger wires in.
   */
  private final Provider<TimberViLog> logProvider;

  public ViModule_ProvideViManager$app_releaseFactory(ViModule module, Provider<App> appProvider,
      Provider<ViRepo> repoProvider, Provider<LoginManager> loginManagerProvider,
      Provider<TimberViLog> logProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ViManager get() {
    // Providers are resolved in the order app, repo, login manager, log, and each call passes
    // newly resolved values because this class keeps no ViManager.
    return provideViManager(module, appProvider.get(), repoProvider.get(), loginManagerProvider.get(), logProvider.get());
  }

  /**
   * create matches the constructor argument for argument and only wraps the same stored module and
   * providers.
   */
  public static ViModule_ProvideViManager$app_releaseFactory create(ViModule module,
      Provider<App> appProvider, Provider<ViRepo> repoProvider,
      Provider<LoginManager> loginManagerProvider, Provider<TimberViLog> logProvider) {
    return new ViModule_ProvideViManager$app_releaseFactory(module, appProvider, repoProvider, loginManagerProvider, logProvider);
  }

  public static ViManager provideViManager(ViModule module, App app, ViRepo repo,
      LoginManager loginManager, TimberViLog log) {
    // checkNotNullFromProvides throws a NullPointerException if createViManager returns null.
    return Preconditions.checkNotNullFromProvides(module.createViManager(app, repo, loginManager, log));
  }
}
