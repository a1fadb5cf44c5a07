/*
 * Supplies an OkHttpClient from AFModule.provideOkHttpClient, whose sole input is an
 * OkHttpClient.Builder. get() resolves the builder and forwards it to the static
 * provideOkHttpClient, which throws a NullPointerException if the module returns null. The
 * constructor and create() are interchangeable. Nothing is stored but the module and the Provider,
 * so each get() returns whatever the module builds from a newly resolved builder.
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
public final class AFModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final AFModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AFModule_ProvideOkHttpClient$app_releaseFactory(AFModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static AFModule_ProvideOkHttpClient$app_releaseFactory create(AFModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AFModule_ProvideOkHttpClient$app_releaseFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient provideOkHttpClient(AFModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(okHttpClientBuilder));
  }
}
