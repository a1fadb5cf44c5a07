/*
 * Supplies an OkHttpClient through AFModule.provideAfaOkHttpClient, which receives the App, a
 * LoginManager, an AFA and an OkHttpClient.Builder. get() resolves all four Providers on each
 * call, in that order. The static provideAfaOkHttpClient passes them on and throws a
 * NullPointerException if the module returns null. Unlike the auth and plain client factories,
 * which take only a builder, this one also depends on an AFA and a LoginManager.
 */
package com.quanebex.app.injection;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.App;
import com.quanebex.app.auth.LoginManager;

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
public final class AFModule_ProvideAfaOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final AFModule module;

  private final Provider<App> appProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AFA> afaProvider;

  /**
   * The builder arrives from its Provider at each get() and is handed to the module unchanged; how
   * it is turned into a client is up to the module method.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AFModule_ProvideAfaOkHttpClient$app_releaseFactory(AFModule module,
      Provider<App> appProvider, Provider<LoginManager> loginManagerProvider,
      Provider<AFA> afaProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.afaProvider = afaProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAfaOkHttpClient(module, appProvider.get(), loginManagerProvider.get(), afaProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static AFModule_ProvideAfaOkHttpClient$app_releaseFactory create(AFModule module,
      Provider<App> appProvider, Provider<LoginManager> loginManagerProvider,
      Provider<AFA> afaProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AFModule_ProvideAfaOkHttpClient$app_releaseFactory(module, appProvider, loginManagerProvider, afaProvider, okHttpClientBuilderProvider);
  }

  public static OkHttpClient provideAfaOkHttpClient(AFModule instance, App app,
      LoginManager loginManager, AFA afa, OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideAfaOkHttpClient(app, loginManager, afa, okHttpClientBuilder));
  }
}
