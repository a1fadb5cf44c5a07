/*
 * Builds a FeedbackPresenter by pulling a FeedbackRepo, a ClubRepo and an Analytics from their
 * providers and handing them to FeedbackModule.providePresenter. It does no caching: each get()
 * calls all three providers and the module again. Callers that want a single presenter must wrap
 * it, as the feedback component does with DoubleCheck.
 */
package com.quanebex.app.ui.feedback;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.FeedbackRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackModule_ProvideFeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  private final Provider<FeedbackRepo> feedbackRepoProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public FeedbackModule_ProvideFeedbackPresenterFactory(FeedbackModule module,
      Provider<FeedbackRepo> feedbackRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.feedbackRepoProvider = feedbackRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The providers are read in argument order, first the feedback repo, then the club repo, then
    // analytics, just before the module call.
    return provideFeedbackPresenter(module, feedbackRepoProvider.get(), clubRepoProvider.get(), analyticsProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackPresenterFactory create(FeedbackModule module,
      Provider<FeedbackRepo> feedbackRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new FeedbackModule_ProvideFeedbackPresenterFactory(module, feedbackRepoProvider, clubRepoProvider, analyticsProvider);
  }

  /**
   * Static so that components can call the module without a factory instance, and a null result
   * from providePresenter becomes a NullPointerException.
   */
  public static FeedbackPresenter provideFeedbackPresenter(FeedbackModule instance,
      FeedbackRepo feedbackRepo, ClubRepo clubRepo, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(feedbackRepo, clubRepo, analytics));
  }
}
