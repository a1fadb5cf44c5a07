/*
 * Supplies the AzureRepo by collecting five dependencies from providers and handing them to
 * RepoModule.provideAzureRepo. They are the blob client, the AzureStore, the SharedPreferences and
 * both app executors, SingleExecutor and SerialExecutor. The providers are resolved only inside
 * get(), so building the factory creates none of them. A null repo from the module fails with a
 * NullPointerException.
 */
package com.quanebex.app.domain;

import android.content.SharedPreferences;

import com.quanebex.app.afmobileblobsdk.AFMobileBlob;
import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.concurrent.SingleExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAzureRepoFactory implements Factory<AzureRepo> {
  private final RepoModule module;

  private final Provider<AFMobileBlob> azureProvider;

  private final Provider<AzureStore> azureStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The repo receives both executors, which lets it pause them together while the backend reports
   * an outage.
   */
  private final Provider<SingleExecutor> singleExecutorProvider;

  private final Provider<SerialExecutor> serialExecutorProvider;

  public RepoModule_ProvideAzureRepoFactory(RepoModule module, Provider<AFMobileBlob> azureProvider,
      Provider<AzureStore> azureStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider) {
    this.module = module;
    this.azureProvider = azureProvider;
    this.azureStoreProvider = azureStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.singleExecutorProvider = singleExecutorProvider;
    this.serialExecutorProvider = serialExecutorProvider;
  }

  @Override
  public AzureRepo get() {
    // Providers are called in the module method's parameter order. Each call may build or reuse an
    // instance, depending on how that provider is bound.
    return provideAzureRepo(module, azureProvider.get(), azureStoreProvider.get(), sharedPreferencesProvider.get(), singleExecutorProvider.get(), serialExecutorProvider.get());
  }

  public static RepoModule_ProvideAzureRepoFactory create(RepoModule module,
      Provider<AFMobileBlob> azureProvider, Provider<AzureStore> azureStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider) {
    return new RepoModule_ProvideAzureRepoFactory(module, azureProvider, azureStoreProvider, sharedPreferencesProvider, singleExecutorProvider, serialExecutorProvider);
  }

  /**
   * Callable on its own with values already in hand. The module method's result gets the same null
   * check.
   */
  public static AzureRepo provideAzureRepo(RepoModule instance, AFMobileBlob azure,
      AzureStore azureStore, SharedPreferences sharedPreferences, SingleExecutor singleExecutor,
      SerialExecutor serialExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAzureRepo(azure, azureStore, sharedPreferences, singleExecutor, serialExecutor));
  }
}
