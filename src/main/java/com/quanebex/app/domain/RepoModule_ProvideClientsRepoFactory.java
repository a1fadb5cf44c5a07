/*
 * Produces a ClientsRepo for Dagger from four dependencies, an AF, an AFA, a ChatRepo and an
 * Android ContentResolver, each fetched from its own provider when get() runs. The static
 * provideClientsRepo makes the actual call into RepoModule and rejects a null result; get() and
 * create() are thin paths into it. No instance is kept, so repeated get() calls rebuild the repo
 * unless the module or component scopes it.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideClientsRepoFactory implements Factory<ClientsRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideClientsRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public ClientsRepo get() {
    // The ChatRepo provider is resolved here too, so building a ClientsRepo first builds or
    // fetches a ChatRepo.
    return provideClientsRepo(module, afProvider.get(), afaProvider.get(), chatRepoProvider.get(), contentResolverProvider.get());
  }

  public static RepoModule_ProvideClientsRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AFA> afaProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideClientsRepoFactory(module, afProvider, afaProvider, chatRepoProvider, contentResolverProvider);
  }

  public static ClientsRepo provideClientsRepo(RepoModule instance, AF af, AFA afa,
      ChatRepo chatRepo, ContentResolver contentResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientsRepo(af, afa, chatRepo, contentResolver));
  }
}
