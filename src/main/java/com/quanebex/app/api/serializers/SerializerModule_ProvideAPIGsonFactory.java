/*
 * Dagger factory that produces the "API" Gson. get() pulls an Environment and an
 * OkHttpClient.Builder from their providers and passes them, with the module, to the static
 * provideApiGson. That method calls createApiGson and rejects a null result.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.Environment;
import com.google.gson.Gson;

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
public final class SerializerModule_ProvideAPIGsonFactory implements Factory<Gson> {
  private SerializerModule module;

  private Provider<Environment> environmentProvider;

  private Provider<OkHttpClient.Builder> builderProvider;

  /**
   * The providers are stored, not resolved, so nothing is fetched or built until get() runs.
   */
  public SerializerModule_ProvideAPIGsonFactory(SerializerModule module, Provider<Environment> environmentProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.builderProvider = builderProvider;
  }

  public static SerializerModule_ProvideAPIGsonFactory create(SerializerModule module, Provider<Environment> environmentProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new SerializerModule_ProvideAPIGsonFactory(module, environmentProvider, builderProvider);
  }

  /**
   * Static entry point that calls the module directly and passes the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static Gson provideApiGson(SerializerModule module, Environment environment, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.createApiGson(environment, builder));
  }

  @Override
  public Gson get() {
    // Each call fetches fresh provider values and runs createApiGson again, which builds a new
    // HTTP client and AFA client; this class keeps no cached instance.
    return provideApiGson(module, environmentProvider.get(), builderProvider.get());
  }
}
