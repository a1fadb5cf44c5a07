/*
 * Supplies an AFA from AFModule.provideAuthAfa, given an Environment and an OkHttpClient. It
 * follows the same path as the provideAfa and provideAfaV5 factories: the Providers are stored at
 * construction, resolved at each get(), and passed to a static method that throws a
 * NullPointerException if the module returns null. Which OkHttpClient this AFA receives depends
 * only on the Provider handed to the constructor or create().
 */
package com.quanebex.app.injection;

import com.quanebex.afasdk.AFA;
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
public final class AFModule_ProvideAuthAFAFactory implements Factory<AFA> {
  private final AFModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AFModule_ProvideAuthAFAFactory(AFModule module, Provider<Environment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AFA get() {
    return provideAuthAFA(module, environmentProvider.get(), okHttpClientProvider.get());
  }

  public static AFModule_ProvideAuthAFAFactory create(AFModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AFModule_ProvideAuthAFAFactory(module, environmentProvider, okHttpClientProvider);
  }

  public static AFA provideAuthAFA(AFModule instance, Environment environment,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthAfa(environment, okHttpClient));
  }
}
