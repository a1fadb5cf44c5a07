/*
 * Produces a HistoryPresenter by calling HistoryModule.providePresenter with a user session, a
 * workouts repository, analytics, external utils and an AI workouts repository. The factory stores
 * the module and five providers; get() resolves them in that order and passes them to the static
 * provideHistoryPresenter, which rejects a null result. Nothing is cached here: the history
 * component adds caching by wrapping this factory in DoubleCheck.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryModule_ProvideHistoryPresenterFactory implements Factory<HistoryPresenter> {
  /**
   * Stored without a null check; a null module fails only when get() is called.
   */
  private final HistoryModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ExternalUtils> externalUtilsProvider;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  public HistoryModule_ProvideHistoryPresenterFactory(HistoryModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<ExternalUtils> externalUtilsProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.externalUtilsProvider = externalUtilsProvider;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
  }

  /**
   * A new presenter is requested from the module on every call, with each provider's get() called
   * once per call.
   */
  @Override
  public HistoryPresenter get() {
    return provideHistoryPresenter(module, userSessionProvider.get(), workoutsRepoProvider.get(), analyticsProvider.get(), externalUtilsProvider.get(), aiWorkoutsRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor, used by DaggerHistoryComponent with its adapter
   * providers.
   */
  public static HistoryModule_ProvideHistoryPresenterFactory create(HistoryModule module,
      Provider<UserSession> userSessionProvider, Provider<WorkoutsRepo> workoutsRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<ExternalUtils> externalUtilsProvider,
      Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider) {
    return new HistoryModule_ProvideHistoryPresenterFactory(module, userSessionProvider, workoutsRepoProvider, analyticsProvider, externalUtilsProvider, aiWorkoutsRepoProvider);
  }

  /**
   * Static so the presenter can be built from ready instances without a factory object. The
   * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HistoryPresenter provideHistoryPresenter(HistoryModule instance,
      UserSession userSession, WorkoutsRepo workoutsRepo, Analytics analytics,
      ExternalUtils externalUtils, AiWorkoutsRepo aiWorkoutsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, workoutsRepo, analytics, externalUtils, aiWorkoutsRepo));
  }
}
