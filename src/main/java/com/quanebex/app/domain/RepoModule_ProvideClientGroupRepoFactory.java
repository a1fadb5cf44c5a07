/*
 * Builds a ClientGroupRepo for Dagger by pulling an AFA and a ClientGroupStore from their
 * providers and handing both to RepoModule.provideClientGroupRepo. The factory holds only the
 * module and the two providers and caches nothing. Each get() therefore runs the module method
 * again, and any reuse of instances has to come from the module or the component.
 */
package com.quanebex.app.domain;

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
public final class RepoModule_ProvideClientGroupRepoFactory implements Factory<ClientGroupRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<ClientGroupStore> storeProvider;

  public RepoModule_ProvideClientGroupRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<ClientGroupStore> storeProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ClientGroupRepo get() {
    // Arguments are evaluated left to right, so the AFA provider is asked before the store
    // provider.
    return provideClientGroupRepo(module, afaProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideClientGroupRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<ClientGroupStore> storeProvider) {
    return new RepoModule_ProvideClientGroupRepoFactory(module, afaProvider, storeProvider);
  }

  public static ClientGroupRepo provideClientGroupRepo(RepoModule instance, AFA afa,
      ClientGroupStore store) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientGroupRepo(afa, store));
  }
}
