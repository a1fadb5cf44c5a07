/*
 * Supplies an AFBlob by passing an OkHttpClient to AzureModule.provideBlob. get() resolves the
 * client Provider on every call and forwards it to the static provideAfBlob, whose name differs
 * from the module's provideBlob and which throws a NullPointerException if the module returns
 * null. Which of the OkHttpClient bindings reaches this factory is set entirely by the Provider
 * given at construction.
 */
package com.quanebex.app.injection;

import com.quanebex.app.afblobsdk.AFBlob;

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
public final class AzureModule_ProvideAfBlob$app_releaseFactory implements Factory<AFBlob> {
  private final AzureModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AzureModule_ProvideAfBlob$app_releaseFactory(AzureModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AFBlob get() {
    return provideAfBlob(module, okHttpClientProvider.get());
  }

  public static AzureModule_ProvideAfBlob$app_releaseFactory create(AzureModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AzureModule_ProvideAfBlob$app_releaseFactory(module, okHttpClientProvider);
  }

  public static AFBlob provideAfBlob(AzureModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlob(okHttpClient));
  }
}
