/*
 * Creates a FeedbackRepo by fetching an AF from its provider on each get() and handing it to
 * RepoModule.provideFeedbackRepo, which must not return null.
 */
package com.quanebex.app.domain;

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
public final class RepoModule_ProvideFeedbackRepoFactory implements Factory<FeedbackRepo> {
  private final RepoModule module;

  /**
   * Held as a Provider, so the AF is looked up lazily, once per get() call.
   */
  private final Provider<AF> afProvider;

  public RepoModule_ProvideFeedbackRepoFactory(RepoModule module,
      Provider<AF> afProvider) {
    this.module = module;
    this.afProvider = afProvider;
  }

  @Override
  public FeedbackRepo get() {
    return provideFeedbackRepo(module, afProvider.get());
  }

  public static RepoModule_ProvideFeedbackRepoFactory create(RepoModule module,
      Provider<AF> afProvider) {
    return new RepoModule_ProvideFeedbackRepoFactory(module, afProvider);
  }

  /**
   * Lets wiring code build the repo from an AF it already holds, skipping the provider lookup; the
   * same null check applies.
   */
  public static FeedbackRepo provideFeedbackRepo(RepoModule instance, AF af) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackRepo(af));
  }
}
