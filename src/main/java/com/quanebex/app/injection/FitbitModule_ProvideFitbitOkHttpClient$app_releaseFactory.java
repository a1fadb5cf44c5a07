/*
 * Supplies an OkHttpClient by handing an OkHttpClient.Builder to
 * FitbitModule.provideFitbitHttpClient. get() resolves a builder on each call and passes it
 * through the static provideFitbitOkHttpClient, whose name differs from the module method it calls
 * and which throws a NullPointerException if the module returns null. Its output type is the same
 * OkHttpClient that the Fitbit factory takes, though what links the two is decided where the
 * Providers are wired.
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
public final class FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final FitbitModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory(FitbitModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideFitbitOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory create(
      FitbitModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient provideFitbitOkHttpClient(FitbitModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitbitHttpClient(okHttpClientBuilder));
  }
}
