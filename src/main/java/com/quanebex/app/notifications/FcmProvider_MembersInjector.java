/*
 * Sets the sharedPreferences field of an FcmProvider that already exists. It can do this through
 * an instance created from the stored provider or through the static setter, which
 * FcmProvider_Factory also uses after construction.
 */
package com.quanebex.app.notifications;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FcmProvider_MembersInjector implements MembersInjector<FcmProvider> {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  public FcmProvider_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FcmProvider> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FcmProvider_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FcmProvider instance) {
    // The provider is asked on every call, so injecting the same object twice replaces the field
    // with whatever the provider returns the second time.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.FcmProvider.sharedPreferences")
  public static void injectSharedPreferences(FcmProvider instance,
      SharedPreferences sharedPreferences) {
    // Only this field is written, and other state of the instance is left as it is.
    instance.sharedPreferences = sharedPreferences;
  }
}
