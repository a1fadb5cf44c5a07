/*
 * Builds an AiExercisePresenter by passing the current UserSession to
 * AiExerciseModule.provideAiExercisePresenter. get draws the session from its provider and
 * delegates to the static providePresenter, which a component may also call directly.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.api.models.UserSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiExerciseModule_ProvideAiWorkoutPreviewDetailsExercisePresenterFactory implements Factory<AiExercisePresenter> {
  private final AiExerciseModule module;

  private final Provider<UserSession> userSessionProvider;

  public AiExerciseModule_ProvideAiWorkoutPreviewDetailsExercisePresenterFactory(
      AiExerciseModule module, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AiExercisePresenter get() {
    // Nothing is cached here; DaggerAiExerciseComponent wraps this factory in DoubleCheck so it
    // runs once per component.
    return providePresenter(module, userSessionProvider.get());
  }

  public static AiExerciseModule_ProvideAiWorkoutPreviewDetailsExercisePresenterFactory create(
      AiExerciseModule module, Provider<UserSession> userSessionProvider) {
    return new AiExerciseModule_ProvideAiWorkoutPreviewDetailsExercisePresenterFactory(module, userSessionProvider);
  }

  public static AiExercisePresenter providePresenter(AiExerciseModule instance,
      UserSession userSession) {
    // A null return from the module method becomes a NullPointerException here, so the module must
    // never return null.
    return Preconditions.checkNotNullFromProvides(instance.provideAiExercisePresenter(userSession));
  }
}
