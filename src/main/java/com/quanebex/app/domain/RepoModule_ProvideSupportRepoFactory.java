/*
 * Builds a SupportRepo by passing the module the App and an AFA, both taken from providers at
 * get() time. Only the module and the two providers are held, so each get() goes back to the
 * module, and the result is null-checked before it is returned.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideSupportRepoFactory implements Factory<SupportRepo> {
  private final RepoModule module;

  /**
   * Stored as a provider, so the App instance is looked up when a repo is built, not when the
   * factory is constructed.
   */
  private final Provider<App> appProvider;

  private final Provider<AFA> afaProvider;

  public RepoModule_ProvideSupportRepoFactory(RepoModule module, Provider<App> appProvider,
      Provider<AFA> afaProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.afaProvider = afaProvider;
  }

  @Override
  public SupportRepo get() {
    // App resolves before AFA; if either provider throws, no repo is built.
    return provideSupportRepo(module, appProvider.get(), afaProvider.get());
  }

  public static RepoModule_ProvideSupportRepoFactory create(RepoModule module,
      Provider<App> appProvider, Provider<AFA> afaProvider) {
    return new RepoModule_ProvideSupportRepoFactory(module, appProvider, afaProvider);
  }

  public static SupportRepo provideSupportRepo(RepoModule instance, App app, AFA afa) {
    // Throws NullPointerException when the module's provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportRepo(app, afa));
  }
}
