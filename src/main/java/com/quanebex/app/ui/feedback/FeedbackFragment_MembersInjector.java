/*
 * Sets FeedbackFragment's presenter field in one of two ways: from a held Provider through
 * injectMembers, or directly through the static injectPresenter, which the feedback component
 * calls itself.
 */
package com.quanebex.app.ui.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackPresenter> feedbackPresenterProvider) {
    this.feedbackPresenterProvider = feedbackPresenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<FeedbackPresenter> feedbackPresenterProvider) {
    return new FeedbackFragment_MembersInjector(feedbackPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Calls get() on every injection, so whether the same presenter comes back depends on the
    // Provider passed in.
    injectPresenter(instance, feedbackPresenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.feedback.FeedbackFragment.presenter")
  public static void injectPresenter(FeedbackFragment instance, FeedbackPresenter presenter) {
    // A plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
