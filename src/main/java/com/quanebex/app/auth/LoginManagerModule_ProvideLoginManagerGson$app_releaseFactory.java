/*
 * Supplies a Gson instance from LoginManagerModule.provideGson for injection. get delegates to the
 * static proxy, which calls the module and throws if the module returns null. There are no other
 * dependencies, so the factory holds only the module.
 */
package com.quanebex.app.auth;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory implements Factory<Gson> {
  private final LoginManagerModule module;

  public LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory(LoginManagerModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on each request; nothing is cached here.
   */
  @Override
  public Gson get() {
    return proxyProvideLoginManagerGson(module);
  }

  public static LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory create(
      LoginManagerModule module) {
    return new LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory(module);
  }

  public static Gson proxyProvideLoginManagerGson(LoginManagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
