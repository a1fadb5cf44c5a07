/*
 * Supplies a Fitbit object by passing an OkHttpClient to FitbitModule.provideFitbit. get()
 * resolves the client on each call and forwards it through the static provideFitbit, which throws
 * a NullPointerException if the module returns null. The client it receives is whichever
 * OkHttpClient the constructor's Provider yields; the FitbitOkHttpClient factory in this package
 * is one source of such a client.
 */
package com.quanebex.app.injection;

import com.quanebex.app.fitbitsdk.Fitbit;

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
public final class FitbitModule_ProvideFitbit$app_releaseFactory implements Factory<Fitbit> {
  private final FitbitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FitbitModule_ProvideFitbit$app_releaseFactory(FitbitModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Fitbit get() {
    return provideFitbit(module, okHttpClientProvider.get());
  }

  public static FitbitModule_ProvideFitbit$app_releaseFactory create(FitbitModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FitbitModule_ProvideFitbit$app_releaseFactory(module, okHttpClientProvider);
  }

  public static Fitbit provideFitbit(FitbitModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitbit(okHttpClient));
  }
}
