/*
 * Creates a UserRepo for Dagger from an AF, an AFA, a ClubRepo, Analytics and a ContentResolver,
 * each taken from its provider when get() runs and forwarded to RepoModule.provideUserRepo. The
 * static provideUserRepo holds the real call and the null check, so get() and direct callers
 * behave the same. Since ClubRepo is an input, building a UserRepo first resolves a ClubRepo with
 * all of its dependencies. The factory caches nothing itself.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideUserRepoFactory implements Factory<UserRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideUserRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public UserRepo get() {
    // The five providers are resolved left to right; if any throws, the module method is never
    // reached and no UserRepo is produced.
    return provideUserRepo(module, afProvider.get(), afaProvider.get(), clubRepoProvider.get(), analyticsProvider.get(), contentResolverProvider.get());
  }

  public static RepoModule_ProvideUserRepoFactory create(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideUserRepoFactory(module, afProvider, afaProvider, clubRepoProvider, analyticsProvider, contentResolverProvider);
  }

  public static UserRepo provideUserRepo(RepoModule instance, AF af, AFA afa, ClubRepo clubRepo,
      Analytics analytics, ContentResolver contentResolver) {
    // Argument order must match the module method: AF, AFA, ClubRepo, Analytics, ContentResolver.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepo(af, afa, clubRepo, analytics, contentResolver));
  }
}
