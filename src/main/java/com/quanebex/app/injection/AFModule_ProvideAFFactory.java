/*
 * Supplies an AF by passing an Environment and an OkHttpClient to AFModule.provideAf. The
 * constructor and create() only store the module and the two Providers. get() resolves the
 * Environment first and the client second, then calls the static provideAF, which throws a
 * NullPointerException if the module returns null. No AF is cached here, so repeated get() calls
 * each go through the module.
 */
package com.quanebex.app.injection;

import com.quanebex.afsdk.AF;
import com.quanebex.app.Environment;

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
public final class AFModule_ProvideAFFactory implements Factory<AF> {
  private final AFModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AFModule_ProvideAFFactory(AFModule module, Provider<Environment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AF get() {
    return provideAF(module, environmentProvider.get(), okHttpClientProvider.get());
  }

  public static AFModule_ProvideAFFactory create(AFModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AFModule_ProvideAFFactory(module, environmentProvider, okHttpClientProvider);
  }

  public static AF provideAF(AFModule instance, Environment environment, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAf(environment, okHttpClient));
  }
}
