/*
 * Supplies a Picasso.Builder by passing the App to PicassoModule.providePicassoBuilder. get()
 * resolves the App and forwards it through the static providePicassoBuilder, which throws a
 * NullPointerException if the module returns null. The result is a builder, not a Picasso
 * instance, and since nothing is cached, each get() hands out whatever builder the module makes
 * for that call.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PicassoModule_ProvideBasePicassoBuilderFactory implements Factory<Picasso.Builder> {
  private final PicassoModule module;

  private final Provider<App> appProvider;

  public PicassoModule_ProvideBasePicassoBuilderFactory(PicassoModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Picasso.Builder get() {
    return providePicassoBuilder(module, appProvider.get());
  }

  public static PicassoModule_ProvideBasePicassoBuilderFactory create(PicassoModule module,
      Provider<App> appProvider) {
    return new PicassoModule_ProvideBasePicassoBuilderFactory(module, appProvider);
  }

  public static Picasso.Builder providePicassoBuilder(PicassoModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.providePicassoBuilder(app));
  }
}
