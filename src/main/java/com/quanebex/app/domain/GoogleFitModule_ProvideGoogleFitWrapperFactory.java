/*
 * Lets the dependency graph ask for a GoogleFitWrapper through the module's
 * provideGoogleFitWrapper method. Each get resolves the app and analytics providers, passes both
 * to the module and checks the result for null.
 */
package com.quanebex.app.domain;

import com.quanebex.app.App;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoogleFitModule_ProvideGoogleFitWrapperFactory implements Factory<GoogleFitWrapper> {
  private final GoogleFitModule module;

  private final Provider<App> appProvider;

  private final Provider<Analytics> analyticsProvider;

  public GoogleFitModule_ProvideGoogleFitWrapperFactory(GoogleFitModule module,
      Provider<App> appProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GoogleFitWrapper get() {
    // Both providers are asked again on every call. Whether the same wrapper comes back each time
    // depends on the module and the providers, not on this factory.
    return provideGoogleFitWrapper(module, appProvider.get(), analyticsProvider.get());
  }

  public static GoogleFitModule_ProvideGoogleFitWrapperFactory create(GoogleFitModule module,
      Provider<App> appProvider, Provider<Analytics> analyticsProvider) {
    return new GoogleFitModule_ProvideGoogleFitWrapperFactory(module, appProvider, analyticsProvider);
  }

  public static GoogleFitWrapper provideGoogleFitWrapper(GoogleFitModule instance, App app,
      Analytics analytics) {
    // Throws NullPointerException if the module method returns null, so callers never get a null
    // wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleFitWrapper(app, analytics));
  }
}
