/*
 * Supplies an AiWorkoutPreviewDetailsPresenter from
 * AiWorkoutPreviewDetailsModule.providePresenter, which takes no arguments, so the factory needs
 * only the module instance and no other providers.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutPreviewDetailsModule_ProvideAiWorkoutPreviewDetailsPresenterFactory implements Factory<AiWorkoutPreviewDetailsPresenter> {
  private final AiWorkoutPreviewDetailsModule module;

  public AiWorkoutPreviewDetailsModule_ProvideAiWorkoutPreviewDetailsPresenterFactory(
      AiWorkoutPreviewDetailsModule module) {
    this.module = module;
  }

  @Override
  public AiWorkoutPreviewDetailsPresenter get() {
    // Every get calls the module again; sharing one presenter relies on the DoubleCheck wrapper
    // the component puts around this factory.
    return providePresenter(module);
  }

  public static AiWorkoutPreviewDetailsModule_ProvideAiWorkoutPreviewDetailsPresenterFactory create(
      AiWorkoutPreviewDetailsModule module) {
    return new AiWorkoutPreviewDetailsModule_ProvideAiWorkoutPreviewDetailsPresenterFactory(module);
  }

  public static AiWorkoutPreviewDetailsPresenter providePresenter(
      AiWorkoutPreviewDetailsModule instance) {
    // A null from the module raises NullPointerException instead of reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
