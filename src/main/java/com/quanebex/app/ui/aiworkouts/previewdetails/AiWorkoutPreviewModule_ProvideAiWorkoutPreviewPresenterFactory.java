/*
 * Produces the AiWorkoutPreviewPresenter by handing a user session, the workouts repo and the AI
 * workouts repo to AiWorkoutPreviewModule.providePresenter. The three dependencies are held as
 * providers and resolved only when get runs, so building the factory fetches none of them.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutPreviewModule_ProvideAiWorkoutPreviewPresenterFactory implements Factory<AiWorkoutPreviewPresenter> {
  private final AiWorkoutPreviewModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  public AiWorkoutPreviewModule_ProvideAiWorkoutPreviewPresenterFactory(
      AiWorkoutPreviewModule module, Provider<UserSession> userSessionProvider,
      Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
  }

  @Override
  public AiWorkoutPreviewPresenter get() {
    // The providers are read in argument order: session, then workouts repo, then AI workouts
    // repo. In DaggerAiWorkoutPreviewComponent each read goes to UserComponent and fails with
    // NullPointerException if that returns null.
    return providePresenter(module, userSessionProvider.get(), workoutsRepoProvider.get(), aiWorkoutsRepoProvider.get());
  }

  public static AiWorkoutPreviewModule_ProvideAiWorkoutPreviewPresenterFactory create(
      AiWorkoutPreviewModule module, Provider<UserSession> userSessionProvider,
      Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    return new AiWorkoutPreviewModule_ProvideAiWorkoutPreviewPresenterFactory(module, userSessionProvider, workoutsRepoProvider, aiWorkoutsRepoProvider);
  }

  public static AiWorkoutPreviewPresenter providePresenter(AiWorkoutPreviewModule instance,
      UserSession userSession, WorkoutsRepo workoutsRepo, AiWorkoutsRepo aiWorkoutsRepo) {
    // The module's result is checked for null before it is returned, so this call never yields a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, workoutsRepo, aiWorkoutsRepo));
  }
}
