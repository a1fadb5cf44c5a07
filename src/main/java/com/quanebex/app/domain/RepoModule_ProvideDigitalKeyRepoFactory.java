/*
 * Supplies a DigitalKeyRepo by taking AFA and SharedPreferences from their providers and handing
 * them to RepoModule.provideDigitalKeyRepo. Providers are stored at construction and resolved on
 * each get, and the static provideDigitalKeyRepo performs the null-checked module call.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideDigitalKeyRepoFactory implements Factory<DigitalKeyRepo> {
  /**
   * Module that builds the repo; it is stored without a null check.
   */
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepoModule_ProvideDigitalKeyRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DigitalKeyRepo get() {
    // AFA is resolved before the preferences; if that first lookup throws, the preferences
    // provider is never called.
    return provideDigitalKeyRepo(module, afaProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor, with identical argument order.
   */
  public static RepoModule_ProvideDigitalKeyRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepoModule_ProvideDigitalKeyRepoFactory(module, afaProvider, sharedPreferencesProvider);
  }

  public static DigitalKeyRepo provideDigitalKeyRepo(RepoModule instance, AFA afa,
      SharedPreferences sharedPreferences) {
    // Preconditions.checkNotNullFromProvides wraps the module's result before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDigitalKeyRepo(afa, sharedPreferences));
  }
}
