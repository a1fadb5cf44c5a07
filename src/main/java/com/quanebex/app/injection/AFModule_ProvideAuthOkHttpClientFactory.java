/*
 * Supplies an OkHttpClient by giving an OkHttpClient.Builder to AFModule.provideAuthOkHttpClient.
 * get() asks the builder Provider for a builder on each call and forwards it through the static
 * provideAuthOkHttpClient, which throws a NullPointerException when the module returns null. Its
 * only input is the builder, so unlike the provideAfaOkHttpClient factory it needs no App,
 * LoginManager or AFA.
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
public final class AFModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AFModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AFModule_ProvideAuthOkHttpClientFactory(AFModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static AFModule_ProvideAuthOkHttpClientFactory create(AFModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AFModule_ProvideAuthOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(AFModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient(okHttpClientBuilder));
  }
}
