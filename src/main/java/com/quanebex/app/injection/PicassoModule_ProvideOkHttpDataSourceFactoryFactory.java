/*
 * Supplies an ExoPlayer OkHttpDataSourceFactory to Dagger by passing work to
 * PicassoModule.provideDataSourceFactory. The constructor and create only store the module and two
 * providers, so nothing is resolved until get() is called. At that point get() asks for the App
 * and then the OkHttpClient, and hands both to the static provide method, which rejects a null
 * result.
 */
package com.quanebex.app.injection;

import com.quanebex.app.App;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;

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
public final class PicassoModule_ProvideOkHttpDataSourceFactoryFactory implements Factory<OkHttpDataSourceFactory> {
  private final PicassoModule module;

  private final Provider<App> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PicassoModule_ProvideOkHttpDataSourceFactoryFactory(PicassoModule module,
      Provider<App> appProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpDataSourceFactory get() {
    // The app provider is read before the client provider, and this class keeps no instance, so
    // each call asks the module again.
    return provideOkHttpDataSourceFactory(module, appProvider.get(), clientProvider.get());
  }

  public static PicassoModule_ProvideOkHttpDataSourceFactoryFactory create(PicassoModule module,
      Provider<App> appProvider, Provider<OkHttpClient> clientProvider) {
    return new PicassoModule_ProvideOkHttpDataSourceFactoryFactory(module, appProvider, clientProvider);
  }

  public static OkHttpDataSourceFactory provideOkHttpDataSourceFactory(PicassoModule module,
      App app, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideDataSourceFactory(app, client));
  }
}
