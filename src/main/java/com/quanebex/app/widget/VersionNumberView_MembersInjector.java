/*
 * Injects the environment and shared preferences fields of a VersionNumberView from two providers.
 * injectMembers asks each provider for a value on every call and assigns it through the static
 * helpers, which callers can also use directly with ready values. The fields are assigned
 * directly, so they must stay visible to this package.
 */
package com.quanebex.app.widget;

import android.content.SharedPreferences;

import com.quanebex.app.Environment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VersionNumberView_MembersInjector implements MembersInjector<VersionNumberView> {
  private Provider<Environment> environmentProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  public VersionNumberView_MembersInjector(Provider<Environment> environmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.environmentProvider = environmentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Static factory that is equivalent to the constructor and returns the instance as the
  // MembersInjector interface.
  public static MembersInjector<VersionNumberView> create(Provider<Environment> environmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VersionNumberView_MembersInjector(environmentProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VersionNumberView instance) {
    // Environment is set before shared preferences. Whether each get returns a new or a shared
    // instance depends on the provider's scope.
    injectEnvironment(instance, environmentProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.widget.VersionNumberView.environment")
  public static void injectEnvironment(VersionNumberView instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.quanebex.app.widget.VersionNumberView.sharedPreferences")
  public static void injectSharedPreferences(VersionNumberView instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
