/*
 * Builds an OkHttpClient for Dagger from an OkHttpClient.Builder, through
 * UnderArmourModule.provideAuthHttpClient. The factory keeps the module and a builder provider and
 * reads nothing from them until get() runs. get() then takes a builder from the provider and hands
 * it to the static provideUAAuthOkHttpClient, which throws if the client is null.
 */
package com.quanebex.app.injection;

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
public final class UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final UnderArmourModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory(UnderArmourModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // One builder is pulled per call and passed straight to the module, which turns it into the
    // returned client.
    return provideUAAuthOkHttpClient(module, builderProvider.get());
  }

  public static UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory create(
      UnderArmourModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory(module, builderProvider);
  }

  public static OkHttpClient provideUAAuthOkHttpClient(UnderArmourModule module,
      OkHttpClient.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if provideAuthHttpClient returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideAuthHttpClient(builder));
  }
}
