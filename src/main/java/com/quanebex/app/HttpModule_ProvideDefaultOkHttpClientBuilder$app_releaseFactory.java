/*
 * Supplies an OkHttpClient.Builder to the dependency graph by calling the module's
 * provideOkHttpClientBuilder with an App and a logging interceptor. Every get() pulls both
 * arguments from their providers and calls the module again, so nothing is cached in this class.
 */
package com.quanebex.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_ProvideDefaultOkHttpClientBuilder$app_releaseFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  private final Provider<App> appProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public HttpModule_ProvideDefaultOkHttpClientBuilder$app_releaseFactory(HttpModule module,
      Provider<App> appProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Whether the App and interceptor are shared instances depends on the scope of their own
    // bindings, not on this call.
    return provideOkHttpClientBuilder(module, appProvider.get(), interceptorProvider.get());
  }

  public static HttpModule_ProvideDefaultOkHttpClientBuilder$app_releaseFactory create(
      HttpModule module, Provider<App> appProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new HttpModule_ProvideDefaultOkHttpClientBuilder$app_releaseFactory(module, appProvider, interceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(HttpModule instance, App app,
      HttpLoggingInterceptor interceptor) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null builder.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(app, interceptor));
  }
}
