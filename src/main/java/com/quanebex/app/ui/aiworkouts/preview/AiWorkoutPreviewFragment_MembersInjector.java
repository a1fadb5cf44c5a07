/*
 * Sets the presenter field of an AiWorkoutPreviewFragment. injectMembers pulls one presenter from
 * its provider and hands it to the static injectPresenter, which a generated component can also
 * call directly with a presenter it already holds.
 */
package com.quanebex.app.ui.aiworkouts.preview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutPreviewFragment_MembersInjector implements MembersInjector<AiWorkoutPreviewFragment> {
  private Provider<AiWorkoutPreviewPresenter> presenterProvider;

  public AiWorkoutPreviewFragment_MembersInjector(
      Provider<AiWorkoutPreviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiWorkoutPreviewFragment> create(
      Provider<AiWorkoutPreviewPresenter> presenterProvider) {
    return new AiWorkoutPreviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AiWorkoutPreviewFragment instance) {
    // Each call asks the provider again, so whether several fragments share one presenter depends
    // on the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewFragment.presenter")
  public static void injectPresenter(AiWorkoutPreviewFragment instance,
      AiWorkoutPreviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
