/*
 * Sets the fragment's presenter field from a Provider of AiWorkoutCompletedDetailsPresenter.
 * injectMembers asks the provider on every call, while the static injectPresenter lets a component
 * write a presenter it has already obtained.
 */
package com.quanebex.app.ui.aiworkouts.finished.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutCompletedDetailsFragment_MembersInjector implements MembersInjector<AiWorkoutCompletedDetailsFragment> {
  private Provider<AiWorkoutCompletedDetailsPresenter> presenterProvider;

  public AiWorkoutCompletedDetailsFragment_MembersInjector(
      Provider<AiWorkoutCompletedDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiWorkoutCompletedDetailsFragment> create(
      Provider<AiWorkoutCompletedDetailsPresenter> presenterProvider) {
    return new AiWorkoutCompletedDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AiWorkoutCompletedDetailsFragment instance) {
    // Each injection calls get(), so sharing a presenter across fragments depends entirely on the
    // provider given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.finished.details.AiWorkoutCompletedDetailsFragment.presenter")
  public static void injectPresenter(AiWorkoutCompletedDetailsFragment instance,
      AiWorkoutCompletedDetailsPresenter presenter) {
    // Direct field write, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
