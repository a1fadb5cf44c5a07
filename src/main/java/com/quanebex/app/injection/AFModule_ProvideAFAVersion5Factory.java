/*
 * Supplies an AFA through AFModule.provideAfaV5, from an Environment and an OkHttpClient. The
 * wiring matches the provideAfa factory and only the module method differs, so any difference
 * between the two AFA values comes from the module. get() goes through the module on every call,
 * and the static provideAFAVersion5 throws a NullPointerException if the module returns null.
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
public final class AFModule_ProvideAFAVersion5Factory implements Factory<AFA> {
  private final AFModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AFModule_ProvideAFAVersion5Factory(AFModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AFA get() {
    return provideAFAVersion5(module, environmentProvider.get(), okHttpClientProvider.get());
  }

  public static AFModule_ProvideAFAVersion5Factory create(AFModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AFModule_ProvideAFAVersion5Factory(module, environmentProvider, okHttpClientProvider);
  }

  public static AFA provideAFAVersion5(AFModule instance, Environment environment,
      OkHttpClient okHttpClient) {
    // The static method is named provideAFAVersion5 while the module method it calls is
    // provideAfaV5; renaming one does not rename the other.
    return Preconditions.checkNotNullFromProvides(instance.provideAfaV5(environment, okHttpClient));
  }
}
