/*
 * Assembles the go-home screen's dependencies on top of a parent UserComponent and uses them to
 * fill a GoHomeFragment. A caller gets a Builder, must hand it the UserComponent, calls build(),
 * and then calls inject with the fragment. The implementation wraps seventeen UserComponent
 * getters in small forwarding Provider classes and passes them to the presenter factory. It caches
 * that factory with DoubleCheck, so one component instance gives the same presenter to every
 * fragment it injects. Injection sets the presenter, the user session and the external utilities
 * on the fragment, reading the last two straight from UserComponent each time.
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
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds only the static entry point; the private constructor keeps the class from being
 * instantiated, so all construction goes through builder().
 */
@DaggerGenerated
public final class DaggerGoHomeComponent {
  private DaggerGoHomeComponent() {
  }

  /**
   * Returns a new Builder on each call; builders share no state, so two components built from the
   * same UserComponent get separate presenter caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until build() runs, which then fills it with a new GoHomeModule; an instance
     * already stored here is kept as it is.
     */
    private GoHomeModule module;

    /**
     * Parent component that supplies every repository and service used below; it is required, and
     * build() fails if it was never set.
     */
    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so a null parent is caught here rather than at build(). Calling it again replaces the
     * earlier component.
     */
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public GoHomeComponent build() {
      // The module is created before the requirement check, so a build() that fails on a missing
      // UserComponent still leaves this builder holding a module for the next attempt.
      if (module == null) {
        this.module = new GoHomeModule();
      }
      // Throws IllegalStateException naming UserComponent when userComponent() was never called,
      // so no component can exist without its parent.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      // Each build() returns a new component with its own presenter cache; two builds from one
      // builder give two independent components that share the same module and parent.
      return new GoHomeComponentImpl(module, userComponent);
    }
  }

  /**
   * Wiring for one component instance: every provider field is assigned once in initialize and
   * only read after that.
   */
  private static final class GoHomeComponentImpl implements GoHomeComponent {
    /**
     * Kept alongside the providers because injectGoHomeFragment reads the session and external
     * utilities directly from it, not through a provider.
     */
    private final UserComponent userComponent;

    private final GoHomeComponentImpl self = this;

    /**
     * Each dependency provider from here on forwards to a UserComponent getter on every get() call
     * and caches nothing itself.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<WorkoutsRepo> workoutsRepoProvider;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<ClubRepo> clubRepoProvider;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<UsageRepo> usageRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<PromotionsRepo> promotionsRepoProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<DigitalKeyRepo> digitalKeyRepoProvider;

    private Provider<DeprecationRepo> deprecationRepoProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Environment> environmentProvider;

    private Provider<GoogleFitWrapper> googleFitWrapperProvider;

    /**
     * The only caching provider in this class: after its first get() it returns the same
     * GoHomePresenter for the life of this component.
     */
    private Provider<GoHomePresenter> provideGoHomePresenterProvider;

    private GoHomeComponentImpl(GoHomeModule module, UserComponent userComponentParam) {
      this.userComponent = userComponentParam;

      // initialize must run here, before any inject call, because injection reads
      // provideGoHomePresenterProvider and would hit a null field otherwise.
      initialize(module, userComponentParam);
    }

    private void initialize(GoHomeModule module, UserComponent userComponentParam) {
      // The seventeen forwarding providers are created first because the presenter factory below
      // takes them as arguments; building the factory earlier would hand it nulls.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.coachRepoProvider = new CoachRepoProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      this.clubRepoProvider = new ClubRepoProvider(userComponentParam);
      this.chatRepoProvider = new ChatRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      this.usageRepoProvider = new UsageRepoProvider(userComponentParam);
      this.userRepoProvider = new UserRepoProvider(userComponentParam);
      this.appointmentRepoProvider = new AppointmentRepoProvider(userComponentParam);
      this.promotionsRepoProvider = new PromotionsRepoProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      this.digitalKeyRepoProvider = new DigitalKeyRepoProvider(userComponentParam);
      this.deprecationRepoProvider = new DeprecationRepoProvider(userComponentParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(userComponentParam);
      this.environmentProvider = new EnvironmentProvider(userComponentParam);
      this.googleFitWrapperProvider = new GoogleFitWrapperProvider(userComponentParam);
      // DoubleCheck.provider wraps the factory so that the factory's get(), which asks each of the
      // seventeen providers for one value, runs once per component; later calls return the stored
      // presenter. The module goes along so the factory can call its provideGoHomePresenter
      // method.
      this.provideGoHomePresenterProvider = DoubleCheck.provider(GoHomeModule_ProvideGoHomePresenterFactory.create(module, userSessionProvider, coachRepoProvider, workoutsRepoProvider, aiWorkoutsRepoProvider, clubRepoProvider, chatRepoProvider, analyticsProvider, usageRepoProvider, userRepoProvider, appointmentRepoProvider, promotionsRepoProvider, deltaIntakeRepoProvider, digitalKeyRepoProvider, deprecationRepoProvider, sharedPreferencesProvider, environmentProvider, googleFitWrapperProvider));
    }

    /**
     * Entry point for a fragment; it delegates to injectGoHomeFragment and drops the returned
     * instance.
     */
    @Override
    public void inject(GoHomeFragment fragment) {
      injectGoHomeFragment(fragment);
    }

    /**
     * Sets the three fields in a fixed order, presenter first, so if creating the presenter
     * throws, the fragment receives none of them.
     */
    @CanIgnoreReturnValue
    private GoHomeFragment injectGoHomeFragment(GoHomeFragment instance) {
      // The first injection triggers presenter creation and with it one call to each forwarding
      // provider; later injections on this component reuse that presenter.
      GoHomeFragment_MembersInjector.injectPresenter(instance, provideGoHomePresenterProvider.get());
      // Unlike the presenter, the session and external utilities are fetched from UserComponent on
      // every injection, and checkNotNullFromComponent throws NullPointerException if the getter
      // returns null.
      GoHomeFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      GoHomeFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      return instance;
    }

    /**
     * Forwards to userComponent.getUserSession() on each get(); in this class only the presenter
     * factory reads it, since the fragment's own session comes directly from injectGoHomeFragment.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null from the parent getter becomes a NullPointerException here, which surfaces during
        // presenter creation rather than later in the presenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    /**
     * Same forwarding pattern as UserSessionProvider; each provider class that follows differs
     * only in its type and in the UserComponent getter it calls.
     */
    private static final class CoachRepoProvider implements Provider<CoachRepo> {
      private final UserComponent userComponent;

      CoachRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CoachRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getCoachRepo());
      }
    }

    private static final class WorkoutsRepoProvider implements Provider<WorkoutsRepo> {
      private final UserComponent userComponent;

      WorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public WorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getWorkoutsRepo());
      }
    }

    private static final class AiWorkoutsRepoProvider implements Provider<AiWorkoutsRepo> {
      private final UserComponent userComponent;

      AiWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AiWorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }

    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent userComponent;

      ClubRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClubRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClubRepo());
      }
    }

    private static final class ChatRepoProvider implements Provider<ChatRepo> {
      private final UserComponent userComponent;

      ChatRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ChatRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getChatRepo());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
      }
    }

    private static final class UsageRepoProvider implements Provider<UsageRepo> {
      private final UserComponent userComponent;

      UsageRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UsageRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUsageRepo());
      }
    }

    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent userComponent;

      UserRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserRepo());
      }
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent userComponent;

      AppointmentRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppointmentRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAppointmentRepo());
      }
    }

    private static final class PromotionsRepoProvider implements Provider<PromotionsRepo> {
      private final UserComponent userComponent;

      PromotionsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public PromotionsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getPromotionsRepo());
      }
    }

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent userComponent;

      DeltaIntakeRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DeltaIntakeRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getDeltaIntakeRepo());
      }
    }

    private static final class DigitalKeyRepoProvider implements Provider<DigitalKeyRepo> {
      private final UserComponent userComponent;

      DigitalKeyRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DigitalKeyRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getDigitalKeyRepo());
      }
    }

    private static final class DeprecationRepoProvider implements Provider<DeprecationRepo> {
      private final UserComponent userComponent;

      DeprecationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DeprecationRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getDeprecationRepo());
      }
    }

    /**
     * The presenter receives whatever instance UserComponent's getSharedPreferences() returns; no
     * preferences are opened or created here.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final UserComponent userComponent;

      SharedPreferencesProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences());
      }
    }

    private static final class EnvironmentProvider implements Provider<Environment> {
      private final UserComponent userComponent;

      EnvironmentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Environment get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getEnvironment());
      }
    }

    /**
     * Last forwarding provider; like the others it reads its value at call time, which for this
     * component happens once, when the presenter is first built.
     */
    private static final class GoogleFitWrapperProvider implements Provider<GoogleFitWrapper> {
      private final UserComponent userComponent;

      GoogleFitWrapperProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GoogleFitWrapper get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getGoogleFitWrapper());
      }
    }
  }
}
