/*
 * Creates a ClubRepo for Dagger by resolving an AFA, an AF, a ClubStore and a ContentResolver and
 * passing them to RepoModule.provideClubRepo. The static provider method can also be called
 * directly with ready objects, which skips the providers entirely. The factory stores nothing but
 * its inputs, so each get() yields whatever the module method returns on that call.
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
public final class RepoModule_ProvideClubRepoFactory implements Factory<ClubRepo> {
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  private final Provider<AF> afProvider;

  private final Provider<ClubStore> storeProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideClubRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<AF> afProvider, Provider<ClubStore> storeProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public ClubRepo get() {
    // Providers are resolved left to right in the module method's parameter order, AFA before AF,
    // so any side effects of building them happen in that order.
    return provideClubRepo(module, afaProvider.get(), afProvider.get(), storeProvider.get(), contentResolverProvider.get());
  }

  public static RepoModule_ProvideClubRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<AF> afProvider, Provider<ClubStore> storeProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideClubRepoFactory(module, afaProvider, afProvider, storeProvider, contentResolverProvider);
  }

  public static ClubRepo provideClubRepo(RepoModule instance, AFA afa, AF af, ClubStore store,
      ContentResolver contentResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubRepo(afa, af, store, contentResolver));
  }
}
