/*
 * Builds an FcmProvider by calling its no-argument constructor and then setting sharedPreferences
 * through FcmProvider_MembersInjector's static setter.
 */
package com.quanebex.app.notifications;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FcmProvider_Factory implements Factory<FcmProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FcmProvider_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Each call creates a new FcmProvider and asks the provider for SharedPreferences again. Any
  // reuse of one instance must come from scoping outside this factory.
  @Override
  public FcmProvider get() {
    FcmProvider instance = newInstance();
    FcmProvider_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static FcmProvider_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FcmProvider_Factory(sharedPreferencesProvider);
  }

  // Returns a bare instance whose sharedPreferences is not yet set.
  public static FcmProvider newInstance() {
    return new FcmProvider();
  }
}
