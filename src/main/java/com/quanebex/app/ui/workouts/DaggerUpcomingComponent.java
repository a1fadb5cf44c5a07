/*
 * Wires the upcoming-workouts screen: a builder takes a required UserComponent and an optional
 * UpcomingModule, and the component injects an UpcomingFragment with external utils, a presenter
 * and the user session. Seven adapter providers forward get() to UserComponent getters and reject
 * nulls. The presenter is built by UpcomingModule_ProvideUpcomingPresenterFactory from all seven
 * adapters and cached by DoubleCheck, so repeated injections through one component instance reuse
 * a single presenter.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerUpcomingComponent {
  private DaggerUpcomingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters return the builder for chaining; a repeated call replaces the stored value.
   */
  public static final class Builder {
    private UpcomingModule upcomingModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder upcomingModule(UpcomingModule upcomingModule) {
      // A null argument throws a NullPointerException here rather than falling back to the default
      // module in build().
      this.upcomingModule = Preconditions.checkNotNull(upcomingModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Defaults the module when unset; a missing UserComponent throws an IllegalStateException, as
     * every provider below depends on it.
     */
    public UpcomingComponent build() {
      if (upcomingModule == null) {
        this.upcomingModule = new UpcomingModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new UpcomingComponentImpl(upcomingModule, userComponent);
    }
  }

  /**
   * Provider fields are assigned once in initialize and not reassigned afterwards.
   */
  private static final class UpcomingComponentImpl implements UpcomingComponent {
    private final UserComponent userComponent;

    private final UpcomingComponentImpl upcomingComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<WorkoutsRepo> workoutsRepoProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<UpcomingPresenter> upcomingPresenterProvider;

    private UpcomingComponentImpl(UpcomingModule upcomingModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(upcomingModuleParam, userComponentParam);
    }

    /**
     * Order matters only in that the seven adapters must exist before they are handed to the
     * presenter factory. DoubleCheck ensures the factory's get(), and thus one call to each
     * adapter, happens only on the first presenter request.
     */
    private void initialize(final UpcomingModule upcomingModuleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.coachRepoProvider = new CoachRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      this.upcomingPresenterProvider = DoubleCheck.provider(UpcomingModule_ProvideUpcomingPresenterFactory.create(upcomingModuleParam, userSessionProvider, workoutsRepoProvider, coachRepoProvider, analyticsProvider, externalUtilsProvider, deltaIntakeRepoProvider, aiWorkoutsRepoProvider));
    }

    @Override
    public void inject(UpcomingFragment fragment) {
      injectUpcomingFragment(fragment);
    }

    /**
     * Fields are filled as external utils, presenter, user session. External utils and the session
     * come straight from userComponent, so each injection calls those getters again, whereas the
     * presenter after the first injection is the cached one.
     */
    @CanIgnoreReturnValue
    private UpcomingFragment injectUpcomingFragment(UpcomingFragment instance) {
      UpcomingFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      UpcomingFragment_MembersInjector.injectPresenter(instance, upcomingPresenterProvider.get());
      UpcomingFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    /**
     * Forwards to getUserSession() on each get(); a null session throws a NullPointerException.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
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

    /**
     * Coach repository adapter; the delta intake and AI workouts adapters follow the same shape,
     * each re-querying userComponent on every call.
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

    private static final class ExternalUtilsProvider implements Provider<ExternalUtils> {
      private final UserComponent userComponent;

      ExternalUtilsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ExternalUtils get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils());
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
  }
}
