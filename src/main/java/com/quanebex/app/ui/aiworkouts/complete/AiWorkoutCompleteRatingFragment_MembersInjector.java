/*
 * Writes a presenter into AiWorkoutCompleteRatingFragment.presenter. injectMembers() asks the
 * stored provider for a presenter on each call. The static injectPresenter() lets a component
 * assign a presenter it has already resolved, as DaggerAiWorkoutCompleteRatingComponent does.
 */
package com.quanebex.app.ui.aiworkouts.complete;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiWorkoutCompleteRatingFragment_MembersInjector implements MembersInjector<AiWorkoutCompleteRatingFragment> {
  private Provider<AiWorkoutCompleteRatingPresenter> presenterProvider;

  public AiWorkoutCompleteRatingFragment_MembersInjector(
      Provider<AiWorkoutCompleteRatingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiWorkoutCompleteRatingFragment> create(
      Provider<AiWorkoutCompleteRatingPresenter> presenterProvider) {
    return new AiWorkoutCompleteRatingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AiWorkoutCompleteRatingFragment instance) {
    // Whether this yields a new or a shared presenter depends on the provider passed to create();
    // this class adds no caching.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.complete.AiWorkoutCompleteRatingFragment.presenter")
  public static void injectPresenter(AiWorkoutCompleteRatingFragment instance,
      AiWorkoutCompleteRatingPresenter presenter) {
    // This is a direct field write, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
