/*
 * Builds a MemberRepo for Dagger by calling RepoModule.provideMemberRepo with an AFA instance
 * taken from the held provider each time get() runs. The result is null-checked before it is
 * returned.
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
public final class RepoModule_ProvideMemberRepoFactory implements Factory<MemberRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  public RepoModule_ProvideMemberRepoFactory(RepoModule module, Provider<AFA> afaProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
  }

  @Override
  public MemberRepo get() {
    // The AFA provider is called again on every get(). This factory shares nothing between calls.
    return provideMemberRepo(module, afaProvider.get());
  }

  public static RepoModule_ProvideMemberRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider) {
    return new RepoModule_ProvideMemberRepoFactory(module, afaProvider);
  }

  public static MemberRepo provideMemberRepo(RepoModule instance, AFA afa) {
    // Throws NullPointerException when the module returns null for MemberRepo.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberRepo(afa));
  }
}
