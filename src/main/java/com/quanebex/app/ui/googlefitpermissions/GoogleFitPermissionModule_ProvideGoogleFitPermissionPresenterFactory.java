/*
 * Adapts the module's presenter method to Dagger's Factory interface so a component can wrap it in
 * a caching provider. get reads SharedPreferences from the supplied provider and passes it to the
 * static providePresenter, which calls the module and rejects a null presenter.
 */
package com.quanebex.app.ui.googlefitpermissions;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoogleFitPermissionModule_ProvideGoogleFitPermissionPresenterFactory implements Factory<GoogleFitPermissionPresenter> {
  private final GoogleFitPermissionModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GoogleFitPermissionModule_ProvideGoogleFitPermissionPresenterFactory(
      GoogleFitPermissionModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GoogleFitPermissionPresenter get() {
    // Reads a SharedPreferences value on every call; caching, if any, comes from the wrapper the
    // component puts around this factory.
    return providePresenter(module, sharedPreferencesProvider.get());
  }

  public static GoogleFitPermissionModule_ProvideGoogleFitPermissionPresenterFactory create(
      GoogleFitPermissionModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GoogleFitPermissionModule_ProvideGoogleFitPermissionPresenterFactory(module, sharedPreferencesProvider);
  }

  public static GoogleFitPermissionPresenter providePresenter(GoogleFitPermissionModule module,
      SharedPreferences sharedPreferences) {
    // A null return from the module throws NullPointerException here instead of reaching the
    // fragment.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(sharedPreferences));
  }
}
