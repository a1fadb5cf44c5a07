/*
 * Builds a RetentionScoresRepo from the module using an AF and a RetentionScoresStore, both
 * resolved from providers on every get(). The store provider has the same type that the
 * RetentionScoresStore factory yields, so the two factories can be chained; the result is
 * null-checked before it is returned.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepoModule_ProvideRetentionScoresRepoFactory implements Factory<RetentionScoresRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  /**
   * Queried on each get(), so what store instance the repo receives depends on how this provider
   * is bound, not on this factory.
   */
  private final Provider<RetentionScoresStore> storeProvider;

  public RepoModule_ProvideRetentionScoresRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<RetentionScoresStore> storeProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RetentionScoresRepo get() {
    // AF is resolved before the store because Java evaluates arguments left to right; a failure in
    // either skips the module call.
    return provideRetentionScoresRepo(module, afProvider.get(), storeProvider.get());
  }

  public static RepoModule_ProvideRetentionScoresRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<RetentionScoresStore> storeProvider) {
    return new RepoModule_ProvideRetentionScoresRepoFactory(module, afProvider, storeProvider);
  }

  public static RetentionScoresRepo provideRetentionScoresRepo(RepoModule instance, AF af,
      RetentionScoresStore store) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetentionScoresRepo(af, store));
  }
}
