/*
 * Supplies Picasso to Dagger through PicassoModule.providePicasso, which takes the App, an
 * OkHttpClient and a Picasso.Builder. Making the factory, either directly or through create, only
 * stores the module and the three providers. get() resolves each provider in argument order and
 * passes the values to the static providePicasso. That static method can also be called directly
 * with ready values, which skips the providers.
 */
package com.quanebex.app.injection;

import com.quanebex.app.App;
import com.squareup.picasso.Picasso;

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
public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<App> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The builder is injected rather than created in this class, so its starting settings come from
   * the Picasso.Builder binding.
   */
  private final Provider<Picasso.Builder> builderProvider;

  public PicassoModule_ProvidePicassoFactory(PicassoModule module, Provider<App> appProvider,
      Provider<OkHttpClient> clientProvider, Provider<Picasso.Builder> builderProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Picasso get() {
    // Providers are read in the order app, client, builder, and each get() calls the module again
    // with fresh provider results.
    return providePicasso(module, appProvider.get(), clientProvider.get(), builderProvider.get());
  }

  public static PicassoModule_ProvidePicassoFactory create(PicassoModule module,
      Provider<App> appProvider, Provider<OkHttpClient> clientProvider,
      Provider<Picasso.Builder> builderProvider) {
    return new PicassoModule_ProvidePicassoFactory(module, appProvider, clientProvider, builderProvider);
  }

  public static Picasso providePicasso(PicassoModule module, App app, OkHttpClient client,
      Picasso.Builder builder) {
    // A null from module.providePicasso makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(module.providePicasso(app, client, builder));
  }
}
