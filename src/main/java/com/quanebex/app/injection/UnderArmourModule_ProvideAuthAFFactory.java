/*
 * Supplies a UA to Dagger by passing an OkHttpClient from its provider to
 * UnderArmourModule.provideAuthUa. The factory holds only the module and the client provider.
 * get() resolves the client and delegates to the static provideAuthAF, which throws if the module
 * returns null.
 */
package com.quanebex.app.injection;

import com.quanebex.app.uasdk.UA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnderArmourModule_ProvideAuthAFFactory implements Factory<UA> {
  private final UnderArmourModule module;

  private final Provider<OkHttpClient> clientProvider;

  public UnderArmourModule_ProvideAuthAFFactory(UnderArmourModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public UA get() {
    // The client is fetched on every call, so each UA is built around whatever OkHttpClient the
    // provider returns at that moment.
    return provideAuthAF(module, clientProvider.get());
  }

  public static UnderArmourModule_ProvideAuthAFFactory create(UnderArmourModule module,
      Provider<OkHttpClient> clientProvider) {
    return new UnderArmourModule_ProvideAuthAFFactory(module, clientProvider);
  }

  public static UA provideAuthAF(UnderArmourModule module, OkHttpClient client) {
    // A null UA from provideAuthUa is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideAuthUa(client));
  }
}
