/*
 * Supplies an AFMobileBlob through AzureModule.provideMobileBlob, called from the static
 * provideAzure with an OkHttpClient resolved at each get(). The static method throws a
 * NullPointerException when the module returns null. The factory and static method are named
 * provideAzure while the module method is provideMobileBlob, so search for the latter to find
 * where the AFMobileBlob is built.
 */
package com.quanebex.app.injection;

import com.quanebex.app.afmobileblobsdk.AFMobileBlob;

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
public final class AzureModule_ProvideAzure$app_releaseFactory implements Factory<AFMobileBlob> {
  private final AzureModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AzureModule_ProvideAzure$app_releaseFactory(AzureModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AFMobileBlob get() {
    return provideAzure(module, okHttpClientProvider.get());
  }

  public static AzureModule_ProvideAzure$app_releaseFactory create(AzureModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AzureModule_ProvideAzure$app_releaseFactory(module, okHttpClientProvider);
  }

  public static AFMobileBlob provideAzure(AzureModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMobileBlob(okHttpClient));
  }
}
