/*
 * Supplies a DeprecationRepo by resolving the App, an AFMobileBlob, a DeprecationStore,
 * SharedPreferences and the current UserSession, then passing them to
 * RepoModule.provideDeprecationRepo. Providers are stored at construction and resolved only when
 * get runs. The static provideDeprecationRepo performs the module call and rejects a null result.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.app.App;
import com.quanebex.app.afmobileblobsdk.AFMobileBlob;
import com.quanebex.app.api.models.UserSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideDeprecationRepoFactory implements Factory<DeprecationRepo> {
  private final RepoModule module;

  private final Provider<App> appProvider;

  /**
   * Holds the AFMobileBlob provider; its value is passed to the module as the second argument
   * after app.
   */
  private final Provider<AFMobileBlob> azureProvider;

  /**
   * Often supplied by the DeprecationStore factory, which calls RepoModule.provideDeprecationStore
   * with no arguments.
   */
  private final Provider<DeprecationStore> deprecationStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Read at each get, so the repo receives the session the provider returns at that time, not one
   * captured when the factory was created.
   */
  private final Provider<UserSession> userSessionProvider;

  public RepoModule_ProvideDeprecationRepoFactory(RepoModule module, Provider<App> appProvider,
      Provider<AFMobileBlob> azureProvider,
      Provider<DeprecationStore> deprecationStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.azureProvider = azureProvider;
    this.deprecationStoreProvider = deprecationStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public DeprecationRepo get() {
    // Lookups run in order: app, blob, store, preferences, session. A failure in any of them stops
    // the remaining lookups, and no repo is created.
    return provideDeprecationRepo(module, appProvider.get(), azureProvider.get(), deprecationStoreProvider.get(), sharedPreferencesProvider.get(), userSessionProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the arguments in the same order.
   */
  public static RepoModule_ProvideDeprecationRepoFactory create(RepoModule module,
      Provider<App> appProvider, Provider<AFMobileBlob> azureProvider,
      Provider<DeprecationStore> deprecationStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserSession> userSessionProvider) {
    return new RepoModule_ProvideDeprecationRepoFactory(module, appProvider, azureProvider, deprecationStoreProvider, sharedPreferencesProvider, userSessionProvider);
  }

  public static DeprecationRepo provideDeprecationRepo(RepoModule instance, App app,
      AFMobileBlob azure, DeprecationStore deprecationStore, SharedPreferences sharedPreferences,
      UserSession userSession) {
    // Preconditions.checkNotNullFromProvides is applied to the module's result before it is handed back.
    return Preconditions.checkNotNullFromProvides(instance.provideDeprecationRepo(app, azure, deprecationStore, sharedPreferences, userSession));
  }
}
