/*
 * Sets the fragment's presenter field from a Provider of AiWorkoutViewCompletedPresenter.
 * injectMembers asks the provider each time it runs, while the static injectPresenter lets a
 * component supply a presenter it already holds.
 */
package com.quanebex.app.ui.aiworkouts.finished;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutViewCompletedFragment_MembersInjector implements MembersInjector<AiWorkoutViewCompletedFragment> {
  private Provider<AiWorkoutViewCompletedPresenter> presenterProvider;

  public AiWorkoutViewCompletedFragment_MembersInjector(
      Provider<AiWorkoutViewCompletedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiWorkoutViewCompletedFragment> create(
      Provider<AiWorkoutViewCompletedPresenter> presenterProvider) {
    return new AiWorkoutViewCompletedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AiWorkoutViewCompletedFragment instance) {
    // Whether repeated injections share one presenter is decided by the provider passed to create,
    // not here.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.finished.AiWorkoutViewCompletedFragment.presenter")
  public static void injectPresenter(AiWorkoutViewCompletedFragment instance,
      AiWorkoutViewCompletedPresenter presenter) {
    // Plain field assignment, so the fragment's presenter field must stay visible to this package.
    instance.presenter = presenter;
  }
}
