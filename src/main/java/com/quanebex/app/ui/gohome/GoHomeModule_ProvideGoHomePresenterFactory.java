/*
 * Builds a GoHomePresenter by drawing one value from each of seventeen providers and passing them,
 * with a GoHomeModule, to the module's provideGoHomePresenter method. The instance holds the
 * providers and creates a new presenter on every get(); any caching has to come from the caller,
 * as the component does with DoubleCheck. The static provideGoHomePresenter can also be called
 * with ready values, and it rejects a null result from the module.
 */
package com.quanebex.app.ui.gohome;

import android.content.SharedPreferences;

import com.quanebex.app.Environment;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.DeprecationRepo;
import com.quanebex.app.domain.DigitalKeyRepo;
import com.quanebex.app.domain.PromotionsRepo;
import com.quanebex.app.domain.UsageRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.googlefit.GoogleFitWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoHomeModule_ProvideGoHomePresenterFactory implements Factory<GoHomePresenter> {
  /**
   * Module whose provideGoHomePresenter method performs the actual construction; the factory only
   * gathers its arguments.
   */
  private final GoHomeModule module;

  /**
   * Providers are held rather than their values, so nothing is fetched from them until get() runs.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  private final Provider<WorkoutsRepo> workoutsRepoProvider;

  private final Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UsageRepo> usageRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  private final Provider<PromotionsRepo> promotionsRepoProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  private final Provider<DigitalKeyRepo> digitalKeyRepoProvider;

  private final Provider<DeprecationRepo> deprecationRepoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<GoogleFitWrapper> googleFitWrapperProvider;

  /**
   * The constructor only stores its arguments and checks none of them for null; a null provider
   * fails later, with a NullPointerException inside get().
   */
  public GoHomeModule_ProvideGoHomePresenterFactory(GoHomeModule module,
      Provider<UserSession> userSessionProvider, Provider<CoachRepo> coachRepoProvider,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider,
      Provider<ClubRepo> clubRepoProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<UsageRepo> usageRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<PromotionsRepo> promotionsRepoProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<DigitalKeyRepo> digitalKeyRepoProvider,
      Provider<DeprecationRepo> deprecationRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Environment> environmentProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.coachRepoProvider = coachRepoProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.aiWorkoutsRepoProvider = aiWorkoutsRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.usageRepoProvider = usageRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.appointmentRepoProvider = appointmentRepoProvider;
    this.promotionsRepoProvider = promotionsRepoProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
    this.digitalKeyRepoProvider = digitalKeyRepoProvider;
    this.deprecationRepoProvider = deprecationRepoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.environmentProvider = environmentProvider;
    this.googleFitWrapperProvider = googleFitWrapperProvider;
  }

  /**
   * Calls each provider's get() once, left to right in parameter order, so an exception from an
   * earlier provider stops the later ones from being asked. Every call builds a fresh presenter;
   * wrapped in the component's DoubleCheck, this runs only on first use.
   */
  @Override
  public GoHomePresenter get() {
    return provideGoHomePresenter(module, userSessionProvider.get(), coachRepoProvider.get(), workoutsRepoProvider.get(), aiWorkoutsRepoProvider.get(), clubRepoProvider.get(), chatRepoProvider.get(), analyticsProvider.get(), usageRepoProvider.get(), userRepoProvider.get(), appointmentRepoProvider.get(), promotionsRepoProvider.get(), deltaIntakeRepoProvider.get(), digitalKeyRepoProvider.get(), deprecationRepoProvider.get(), sharedPreferencesProvider.get(), environmentProvider.get(), googleFitWrapperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eighteen arguments in the same order;
   * the component obtains its factory through this method.
   */
  public static GoHomeModule_ProvideGoHomePresenterFactory create(GoHomeModule module,
      Provider<UserSession> userSessionProvider, Provider<CoachRepo> coachRepoProvider,
      Provider<WorkoutsRepo> workoutsRepoProvider, Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider,
      Provider<ClubRepo> clubRepoProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<UsageRepo> usageRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<PromotionsRepo> promotionsRepoProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<DigitalKeyRepo> digitalKeyRepoProvider,
      Provider<DeprecationRepo> deprecationRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Environment> environmentProvider,
      Provider<GoogleFitWrapper> googleFitWrapperProvider) {
    return new GoHomeModule_ProvideGoHomePresenterFactory(module, userSessionProvider, coachRepoProvider, workoutsRepoProvider, aiWorkoutsRepoProvider, clubRepoProvider, chatRepoProvider, analyticsProvider, usageRepoProvider, userRepoProvider, appointmentRepoProvider, promotionsRepoProvider, deltaIntakeRepoProvider, digitalKeyRepoProvider, deprecationRepoProvider, sharedPreferencesProvider, environmentProvider, googleFitWrapperProvider);
  }

  /**
   * Can be used without a factory instance by a caller that already holds every dependency; get()
   * also routes through it, so the null check below applies on both paths.
   */
  public static GoHomePresenter provideGoHomePresenter(GoHomeModule instance,
      UserSession userSession, CoachRepo coachRepo, WorkoutsRepo workoutsRepo,
      AiWorkoutsRepo aiWorkoutsRepo, ClubRepo clubRepo, ChatRepo chatRepo, Analytics analytics,
      UsageRepo usageRepo, UserRepo userRepo, AppointmentRepo appointmentRepo,
      PromotionsRepo promotionsRepo, DeltaIntakeRepo deltaIntakeRepo,
      DigitalKeyRepo digitalKeyRepo, DeprecationRepo deprecationRepo,
      SharedPreferences sharedPreferences, Environment environment,
      GoogleFitWrapper googleFitWrapper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // neither get() nor this method ever hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideGoHomePresenter(userSession, coachRepo, workoutsRepo, aiWorkoutsRepo, clubRepo, chatRepo, analytics, usageRepo, userRepo, appointmentRepo, promotionsRepo, deltaIntakeRepo, digitalKeyRepo, deprecationRepo, sharedPreferences, environment, googleFitWrapper));
  }
}
