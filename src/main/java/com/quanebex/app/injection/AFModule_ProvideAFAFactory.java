/*
 * Supplies an AFA by passing the current Environment and an OkHttpClient to AFModule.provideAfa.
 * get() resolves both Providers and forwards them to the static provideAFA, which throws a
 * NullPointerException when the module returns null. Two sibling factories in this package also
 * produce AFA, through provideAfaV5 and provideAuthAfa, from the same two input types, so the
 * right factory has to be picked wherever an AFA is wired.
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
public final class AFModule_ProvideAFAFactory implements Factory<AFA> {
  private final AFModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AFModule_ProvideAFAFactory(AFModule module, Provider<Environment> environmentProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AFA get() {
    return provideAFA(module, environmentProvider.get(), okHttpClientProvider.get());
  }

  public static AFModule_ProvideAFAFactory create(AFModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AFModule_ProvideAFAFactory(module, environmentProvider, okHttpClientProvider);
  }

  public static AFA provideAFA(AFModule instance, Environment environment,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAfa(environment, okHttpClient));
  }
}
