/*
 * Builds the workout player component, which fills a WorkoutPlayerFragment's presenter, user
 * session and player store. build needs a WorkoutPlayerModule and a UserComponent. initialize
 * wraps the repository, session and analytics getters as providers and hands them to the presenter
 * factory, whose result DoubleCheck caches per component. The session and player store for the
 * fragment are fetched from the user component at each injection.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutPlayerComponent {
  private DaggerWorkoutPlayerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutPlayerModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Rejects null at once; a setter never called is caught by build.
     */
    public Builder workoutPlayerModule(WorkoutPlayerModule workoutPlayerModule) {
      this.module = Preconditions.checkNotNull(workoutPlayerModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public com.quanebex.app.ui.goworkouts.WorkoutPlayerComponent build() {
      // Throws IllegalStateException for whichever requirement is unset, checking the module
      // first.
      Preconditions.checkBuilderRequirement(module, WorkoutPlayerModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutPlayerComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutPlayerComponentImpl implements WorkoutPlayerComponent {
    private final WorkoutPlayerComponentImpl workoutPlayerComponentImpl = this;

    /**
     * Needed because injectWorkoutPlayerFragment reads the session and player store directly.
     */
    private final UserComponent userComponentParam;

    private Provider<com.quanebex.app.domain.WorkoutsRepo> workoutsRepoProvider;

    private Provider<com.quanebex.app.api.models.UserSession> userSessionProvider;

    private Provider<com.quanebex.app.analytics.Analytics> analyticsProvider;

    private Provider<com.quanebex.app.ui.goworkouts.WorkoutPlayerPresenter> provideWorkoutPlayerPresenterProvider;

    private WorkoutPlayerComponentImpl(WorkoutPlayerModule workoutPlayerModuleParam,
        UserComponent userComponentParam) {
      this.userComponentParam = userComponentParam;
      initialize(workoutPlayerModuleParam, userComponentParam);

    }

    private void initialize(final WorkoutPlayerModule workoutPlayerModuleParam,
        final UserComponent userComponentParam) {
      // The order repository, session, analytics differs from the workout and workout complete
      // components and matches this presenter factory's create parameters.
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // None of the three getters is called until the first presenter request.
      this.provideWorkoutPlayerPresenterProvider = DoubleCheck.provider(WorkoutPlayerModule_ProvideWorkoutPlayerPresenterFactory.create(workoutPlayerModuleParam, workoutsRepoProvider, userSessionProvider, analyticsProvider));
    }

    @Override
    public void inject(WorkoutPlayerFragment workoutPlayerFragment) {
      injectWorkoutPlayerFragment(workoutPlayerFragment);
    }

    @CanIgnoreReturnValue
    private WorkoutPlayerFragment injectWorkoutPlayerFragment(WorkoutPlayerFragment instance) {
      // The first call builds and caches the presenter, pulling the repository, session and
      // analytics; the session injected on the next line is a separate fetch.
      WorkoutPlayerFragment_MembersInjector.injectWorkoutPlayerPresenter(instance, provideWorkoutPlayerPresenterProvider.get());
      WorkoutPlayerFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getUserSession()));
      // A null player store throws NullPointerException after presenter and session have already
      // been assigned.
      WorkoutPlayerFragment_MembersInjector.injectExoPlayerStore(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getExoPlayerStore()));
      return instance;
    }

    /**
     * Each of the three nested providers forwards get to one user component getter, with no
     * caching and a NullPointerException on null.
     */
    private static final class WorkoutsRepoProvider implements Provider<com.quanebex.app.domain.WorkoutsRepo> {
      private final UserComponent userComponentParam;

      WorkoutsRepoProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public com.quanebex.app.domain.WorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponentParam.getWorkoutsRepo());
      }
    }

    private static final class UserSessionProvider implements Provider<com.quanebex.app.api.models.UserSession> {
      private final UserComponent userComponentParam;

      UserSessionProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public com.quanebex.app.api.models.UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponentParam.getUserSession());
      }
    }

    private static final class AnalyticsProvider implements Provider<com.quanebex.app.analytics.Analytics> {
      private final UserComponent userComponentParam;

      AnalyticsProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public com.quanebex.app.analytics.Analytics get() {
        return Preconditions.checkNotNullFromComponent(userComponentParam.getAnalytics());
      }
    }
  }
}
