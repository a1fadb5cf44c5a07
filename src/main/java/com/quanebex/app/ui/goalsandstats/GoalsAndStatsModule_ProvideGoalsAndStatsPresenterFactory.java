/*
 * Creates a GoalsAndStatsPresenter by calling GoalsAndStatsModule.providePresenter with six
 * dependencies. get() pulls each dependency from its provider in parameter order and passes the
 * values to the static proxy, which calls the module and rejects a null result. The factory keeps
 * no presenter of its own, so each get() asks the module again; any reuse depends on how the
 * caller wraps the factory.
 */
package com.quanebex.app.ui.goalsandstats;

import android.content.SharedPreferences;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.FitbitRepo;
import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.domain.UserRepo;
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
public final class GoalsAndStatsModule_ProvideGoalsAndStatsPresenterFactory implements Factory<GoalsAndStatsPresenter> {
  /**
   * The module whose providePresenter does the actual construction; it is used on every get().
   */
  private final GoalsAndStatsModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<FitbitRepo> fitbitRepoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MeasurementGoalRepo> measurementGoalRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ExternalUtils> utilsProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public GoalsAndStatsModule_ProvideGoalsAndStatsPresenterFactory(GoalsAndStatsModule module,
      Provider<UserSession> sessionProvider, Provider<FitbitRepo> fitbitRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MeasurementGoalRepo> measurementGoalRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ExternalUtils> utilsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.fitbitRepoProvider = fitbitRepoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.measurementGoalRepoProvider = measurementGoalRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Same as the constructor; it stores the providers without calling any of them.
   */
  public static GoalsAndStatsModule_ProvideGoalsAndStatsPresenterFactory create(
      GoalsAndStatsModule module, Provider<UserSession> sessionProvider,
      Provider<FitbitRepo> fitbitRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MeasurementGoalRepo> measurementGoalRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<ExternalUtils> utilsProvider) {
    return new GoalsAndStatsModule_ProvideGoalsAndStatsPresenterFactory(module, sessionProvider, fitbitRepoProvider, sharedPreferencesProvider, measurementGoalRepoProvider, userRepoProvider, utilsProvider);
  }

  /**
   * Lets a caller that already holds the six values build a presenter without providers;
   * checkNotNullFromProvides throws if providePresenter returns null.
   */
  public static GoalsAndStatsPresenter proxyProvideGoalsAndStatsPresenter(
      GoalsAndStatsModule instance, UserSession session, FitbitRepo fitbitRepo,
      SharedPreferences sharedPreferences, MeasurementGoalRepo measurementGoalRepo,
      UserRepo userRepo, ExternalUtils utils) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, fitbitRepo, sharedPreferences, measurementGoalRepo, userRepo, utils));
  }

  @Override
  public GoalsAndStatsPresenter get() {
    // Java evaluates the arguments left to right, so the providers run in parameter order before
    // the module does, and a provider that throws stops construction before providePresenter is
    // reached.
    return proxyProvideGoalsAndStatsPresenter(module, sessionProvider.get(), fitbitRepoProvider.get(), sharedPreferencesProvider.get(), measurementGoalRepoProvider.get(), userRepoProvider.get(), utilsProvider.get());
  }
}
