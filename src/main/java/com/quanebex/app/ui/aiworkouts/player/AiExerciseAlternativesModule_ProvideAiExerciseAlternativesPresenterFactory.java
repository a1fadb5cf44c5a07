/*
 * Supplies AiExerciseAlternativesPresenter instances by calling the module's providePresenter with
 * a UserSession taken from a provider. get reads the session on every call and delegates to the
 * static providePresenter, which can also be used without a factory instance.
 * DaggerAiExerciseComponent wraps this factory in DoubleCheck, so there the presenter is built
 * only once per component.
 */
package com.quanebex.app.ui.aiworkouts.player;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class AiExerciseAlternativesModule_ProvideAiExerciseAlternativesPresenterFactory implements Factory<AiExerciseAlternativesPresenter> {
  private final AiExerciseAlternativesModule module;

  private final Provider<UserSession> sessionProvider;

  public AiExerciseAlternativesModule_ProvideAiExerciseAlternativesPresenterFactory(
      AiExerciseAlternativesModule module, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AiExerciseAlternativesPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static AiExerciseAlternativesModule_ProvideAiExerciseAlternativesPresenterFactory create(
      AiExerciseAlternativesModule module, Provider<UserSession> sessionProvider) {
    return new AiExerciseAlternativesModule_ProvideAiExerciseAlternativesPresenterFactory(module, sessionProvider);
  }

  // Throws NullPointerException if the module method returns null, so a null presenter never
  // reaches a fragment through this path.
  public static AiExerciseAlternativesPresenter providePresenter(AiExerciseAlternativesModule instance,
      UserSession session) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session));
  }
}
