/*
 * Supplies a CoachHelpRepo through Dagger by taking an AFBlob and a SharedPreferences from their
 * providers and passing both to RepoModule.provideCoachHelpRepo. The constructor or create only
 * stores the providers, and nothing is resolved until get runs. The static provideCoachHelpRepo
 * lets a caller that already holds both values skip the providers.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.app.afblobsdk.AFBlob;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideCoachHelpRepoFactory implements Factory<CoachHelpRepo> {
  /**
   * Module whose provideCoachHelpRepo builds the repo; it is stored as passed, with no null check
   * of its own.
   */
  private final RepoModule module;

  private final Provider<AFBlob> afBlobProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepoModule_ProvideCoachHelpRepoFactory(RepoModule module, Provider<AFBlob> afBlobProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.afBlobProvider = afBlobProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoachHelpRepo get() {
    // Each call asks both providers again, blob first, and then calls the module, so this factory
    // holds no repo between calls.
    return provideCoachHelpRepo(module, afBlobProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static RepoModule_ProvideCoachHelpRepoFactory create(RepoModule module,
      Provider<AFBlob> afBlobProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepoModule_ProvideCoachHelpRepoFactory(module, afBlobProvider, sharedPreferencesProvider);
  }

  /**
   * If the module returns null, the check throws NullPointerException, so get never hands out
   * null.
   */
  public static CoachHelpRepo provideCoachHelpRepo(RepoModule instance, AFBlob afBlob,
      SharedPreferences sharedPreferences) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachHelpRepo(afBlob, sharedPreferences));
  }
}
