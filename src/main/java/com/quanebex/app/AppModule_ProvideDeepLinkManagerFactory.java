/*
 * Builds a DeepLinkManager by asking sessionProvider for a UserSession and passing it to
 * AppModule.provideDeepLinkManager. The factory keeps only the module and the provider, so each
 * get() repeats both steps and stores nothing.
 */
package com.quanebex.app;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.deeplink.DeepLinkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDeepLinkManagerFactory implements Factory<DeepLinkManager> {
  private final AppModule module;

  private final Provider<UserSession> sessionProvider;

  public AppModule_ProvideDeepLinkManagerFactory(AppModule module,
      Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DeepLinkManager get() {
    // The session is fetched first, and if the provider throws, the module method never runs.
    return provideDeepLinkManager(module, sessionProvider.get());
  }

  public static AppModule_ProvideDeepLinkManagerFactory create(AppModule module,
      Provider<UserSession> sessionProvider) {
    return new AppModule_ProvideDeepLinkManagerFactory(module, sessionProvider);
  }

  public static DeepLinkManager provideDeepLinkManager(AppModule instance, UserSession session) {
    // Throws NullPointerException when the module returns null, instead of passing null on to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkManager(session));
  }
}
