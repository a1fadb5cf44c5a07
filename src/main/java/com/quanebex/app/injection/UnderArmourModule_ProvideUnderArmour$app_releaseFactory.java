/*
 * Supplies a UA to Dagger through UnderArmourModule.provideUa, given an OkHttpClient. When it is
 * created it stores the module and a client provider, and it resolves the client only when get()
 * is called. The static provideUnderArmour wraps the module's result in a non-null check.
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
public final class UnderArmourModule_ProvideUnderArmour$app_releaseFactory implements Factory<UA> {
  private final UnderArmourModule module;

  /**
   * Which OkHttpClient arrives depends on the binding Dagger wires to this provider; this class
   * does not choose it.
   */
  private final Provider<OkHttpClient> clientProvider;

  public UnderArmourModule_ProvideUnderArmour$app_releaseFactory(UnderArmourModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public UA get() {
    return provideUnderArmour(module, clientProvider.get());
  }

  public static UnderArmourModule_ProvideUnderArmour$app_releaseFactory create(
      UnderArmourModule module, Provider<OkHttpClient> clientProvider) {
    return new UnderArmourModule_ProvideUnderArmour$app_releaseFactory(module, clientProvider);
  }

  public static UA provideUnderArmour(UnderArmourModule module, OkHttpClient client) {
    // A null from provideUa causes a NullPointerException rather than a null UA.
    return Preconditions.checkNotNullFromProvides(module.provideUa(client));
  }
}
