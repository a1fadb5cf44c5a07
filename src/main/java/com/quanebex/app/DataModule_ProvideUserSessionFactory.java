/*
 * Produces the UserSession by combining two dependencies, a ContentResolver and a LoginManager,
 * through DataModule. The factory stores the module and both providers. get() fetches one value
 * from each and passes them to the static provideUserSession, which calls the module and rejects a
 * null result. Nothing is cached, so each get() repeats the whole chain.
 */
package com.quanebex.app;

import android.content.ContentResolver;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds the UserSession from a ContentResolver and a LoginManager via
 * DataModule.provideUserSession.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideUserSessionFactory implements Factory<UserSession> {
  private final DataModule module;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Keeps the providers unresolved, and neither is asked for a value until get() runs.
   */
  public DataModule_ProvideUserSessionFactory(DataModule module,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.contentResolverProvider = contentResolverProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public UserSession get() {
    // Java evaluates arguments left to right, so the content resolver is obtained before the login
    // manager. If either provider throws, provideUserSession is not called.
    return provideUserSession(module, contentResolverProvider.get(), loginManagerProvider.get());
  }

  public static DataModule_ProvideUserSessionFactory create(DataModule module,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new DataModule_ProvideUserSessionFactory(module, contentResolverProvider, loginManagerProvider);
  }

  /**
   * Callable directly when both values are at hand. A null session from the module throws
   * NullPointerException instead of being returned.
   */
  public static UserSession provideUserSession(DataModule instance,
      ContentResolver contentResolver, LoginManager loginManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSession(contentResolver, loginManager));
  }
}
