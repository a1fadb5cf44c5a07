/*
 * Produces a ViRepo for Dagger by fetching an AFA from its provider and passing it to
 * RepoModule.provideViRepo. The class keeps no result, so each get() calls the module anew.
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
public final class RepoModule_ProvideViRepoFactory implements Factory<ViRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  public RepoModule_ProvideViRepoFactory(RepoModule module, Provider<AFA> afaProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
  }

  @Override
  public ViRepo get() {
    return provideViRepo(module, afaProvider.get());
  }

  public static RepoModule_ProvideViRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider) {
    return new RepoModule_ProvideViRepoFactory(module, afaProvider);
  }

  public static ViRepo provideViRepo(RepoModule instance, AFA afa) {
    // Callers that already hold an AFA can use this static method directly; a null from the module
    // still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViRepo(afa));
  }
}
