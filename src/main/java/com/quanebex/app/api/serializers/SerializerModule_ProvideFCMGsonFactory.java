/*
 * Dagger factory that produces the "FCM" Gson. It holds the module and two providers, and get()
 * resolves the providers and routes them through the static provideFcmGson. That method delegates
 * to createFcmGson and checks the result for null.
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
public final class SerializerModule_ProvideFCMGsonFactory implements Factory<Gson> {
  private final SerializerModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * The constructor only stores its arguments, so the environment and client builder are resolved
   * later, on each get().
   */
  public SerializerModule_ProvideFCMGsonFactory(SerializerModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.builderProvider = builderProvider;
  }

  public static SerializerModule_ProvideFCMGsonFactory create(SerializerModule module,
      Provider<Environment> environmentProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new SerializerModule_ProvideFCMGsonFactory(module, environmentProvider, builderProvider);
  }

  public static Gson provideFcmGson(SerializerModule module, Environment environment,
      OkHttpClient.Builder builder) {
    // checkNotNullFromProvides makes a null from createFcmGson fail here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.createFcmGson(environment, builder));
  }

  @Override
  public Gson get() {
    // Nothing is cached here, so every call builds a new Gson with its own clients.
    return provideFcmGson(module, environmentProvider.get(), builderProvider.get());
  }
}
