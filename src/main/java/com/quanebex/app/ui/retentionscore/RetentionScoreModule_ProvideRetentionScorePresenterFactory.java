/*
 * Builds a RetentionScorePresenter by calling the module's provideRetentionScorePresenter with a
 * repo taken from the given provider. Each direct get reads the repo and calls the module again.
 * DaggerRetentionScoreComponent wraps this factory in DoubleCheck so that it runs only once per
 * component.
 */
package com.quanebex.app.ui.retentionscore;

import com.quanebex.app.domain.RetentionScoresRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetentionScoreModule_ProvideRetentionScorePresenterFactory implements Factory<RetentionScorePresenter> {
  private final RetentionScoreModule module;

  private final Provider<RetentionScoresRepo> repoProvider;

  public RetentionScoreModule_ProvideRetentionScorePresenterFactory(RetentionScoreModule module,
      Provider<RetentionScoresRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public RetentionScorePresenter get() {
    // The repo is fetched fresh on each get and then passed straight to the module.
    return provideRetentionScorePresenter(module, repoProvider.get());
  }

  public static RetentionScoreModule_ProvideRetentionScorePresenterFactory create(
      RetentionScoreModule module, Provider<RetentionScoresRepo> repoProvider) {
    return new RetentionScoreModule_ProvideRetentionScorePresenterFactory(module, repoProvider);
  }

  public static RetentionScorePresenter provideRetentionScorePresenter(
      RetentionScoreModule instance, RetentionScoresRepo repo) {
    // A null returned by the module method throws NullPointerException here, before it can reach a
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideRetentionScorePresenter(repo));
  }
}
