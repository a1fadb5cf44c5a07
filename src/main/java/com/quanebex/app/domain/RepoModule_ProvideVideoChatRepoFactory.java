/*
 * Builds a VideoChatRepo for Dagger from a single AFA, resolved through its provider and forwarded
 * to RepoModule.provideVideoChatRepo. The constructor only stores references, so the AFA is not
 * requested until get() is called, and it is requested again on every call.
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
public final class RepoModule_ProvideVideoChatRepoFactory implements Factory<VideoChatRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  public RepoModule_ProvideVideoChatRepoFactory(RepoModule module, Provider<AFA> afaProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
  }

  @Override
  public VideoChatRepo get() {
    return provideVideoChatRepo(module, afaProvider.get());
  }

  public static RepoModule_ProvideVideoChatRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider) {
    return new RepoModule_ProvideVideoChatRepoFactory(module, afaProvider);
  }

  public static VideoChatRepo provideVideoChatRepo(RepoModule instance, AFA afa) {
    // A null VideoChatRepo from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoChatRepo(afa));
  }
}
