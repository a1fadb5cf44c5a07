/*
 * Supplies the HttpLoggingInterceptor binding by delegating to the module's
 * provideHttpLoggingInterceptor on every get(); it holds only the module instance and keeps no
 * cached result.
 */
package com.quanebex.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_ProvideHttpLoggingBasicInterceptor$app_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideHttpLoggingBasicInterceptor$app_releaseFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingBasicInterceptor(module);
  }

  public static HttpModule_ProvideHttpLoggingBasicInterceptor$app_releaseFactory create(
      HttpModule module) {
    return new HttpModule_ProvideHttpLoggingBasicInterceptor$app_releaseFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingBasicInterceptor(HttpModule instance) {
    // A null return from the module makes checkNotNullFromProvides throw instead of passing null
    // into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
