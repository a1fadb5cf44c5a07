/*
 * Supplies an AiWorkoutCompleteRatingPresenter by calling
 * AiWorkoutCompleteRatingModule.providePresenter with an AI workouts repo and a user session.
 * get() resolves both providers on each call and hands them, with the module, to the static
 * provide method. That method throws NullPointerException if the module returns null.
 * DaggerAiWorkoutCompleteRatingComponent obtains the factory through create() and then wraps it in
 * DoubleCheck.
 */
package com.quanebex.app.ui.aiworkouts.complete;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;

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
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiWorkoutCompleteRatingModule_ProvideAiWorkoutCompleteRatingPresenterFactory implements Factory<AiWorkoutCompleteRatingPresenter> {
  // The module instance is kept so its non-static providePresenter can be invoked on each get().
  private final AiWorkoutCompleteRatingModule module;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  public AiWorkoutCompleteRatingModule_ProvideAiWorkoutCompleteRatingPresenterFactory(
      AiWorkoutCompleteRatingModule module, Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AiWorkoutCompleteRatingPresenter get() {
    // Arguments follow the module's parameter order: repo first, session second.
    return provideAiWorkoutCompleteRatingPresenter(module, aiWorkoutsRepoProvider.get(), userSessionProvider.get());
  }

  public static AiWorkoutCompleteRatingModule_ProvideAiWorkoutCompleteRatingPresenterFactory create(
      AiWorkoutCompleteRatingModule module,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider, Provider<UserSession> userSessionProvider) {
    return new AiWorkoutCompleteRatingModule_ProvideAiWorkoutCompleteRatingPresenterFactory(module, aiWorkoutsRepoProvider, userSessionProvider);
  }

  public static AiWorkoutCompleteRatingPresenter provideAiWorkoutCompleteRatingPresenter(
      AiWorkoutCompleteRatingModule instance, AiWorkoutsRepo aiWorkoutsRepo,
      UserSession userSession) {
    // A null presenter from the module fails here rather than reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(aiWorkoutsRepo, userSession));
  }
}
