/*
 * Builds the workout complete component, which fills a WorkoutCompleteFragment's presenter, user
 * session and GoogleFitWrapper. build requires a WorkoutCompleteModule and a UserComponent.
 * initialize wraps three user component getters as providers and passes them to the presenter
 * factory, whose result DoubleCheck caches, so each component builds at most one presenter. The
 * session and wrapper for the fragment are read from the user component at each injection.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutCompleteComponent {
  private DaggerWorkoutCompleteComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutCompleteModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; a setter left uncalled is caught in build
     * instead.
     */
    public Builder workoutCompleteModule(WorkoutCompleteModule workoutCompleteModule) {
      this.module = Preconditions.checkNotNull(workoutCompleteModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public com.quanebex.app.ui.goworkouts.WorkoutCompleteComponent build() {
      // Both checks run before construction, so a missing module or user component throws
      // IllegalStateException and no provider is made.
      Preconditions.checkBuilderRequirement(module, WorkoutCompleteModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutCompleteComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutCompleteComponentImpl implements WorkoutCompleteComponent {
    private final WorkoutCompleteComponentImpl workoutCompleteComponentImpl = this;

    /**
     * Stored because injectWorkoutCompleteFragment reads the session and Google Fit wrapper from
     * it on each call.
     */
    private final UserComponent userComponentParam;

    private Provider<com.quanebex.app.api.models.UserSession> userSessionProvider;

    private Provider<com.quanebex.app.domain.WorkoutsRepo> workoutsRepoProvider;

    private Provider<com.quanebex.app.analytics.Analytics> analyticsProvider;

    private Provider<com.quanebex.app.ui.goworkouts.WorkoutCompletePresenter> provideWorkoutCompletePresenterProvider;

    private WorkoutCompleteComponentImpl(WorkoutCompleteModule workoutCompleteModuleParam,
        UserComponent userComponentParam) {
      this.userComponentParam = userComponentParam;
      initialize(workoutCompleteModuleParam, userComponentParam);

    }

    private void initialize(final WorkoutCompleteModule workoutCompleteModuleParam,
        final UserComponent userComponentParam) {
      // Providers are created before the presenter factory on the last line, which takes them in
      // the order session, repository, analytics.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // Nothing is fetched yet: the user component is first queried when the presenter is
      // requested.
      this.provideWorkoutCompletePresenterProvider = DoubleCheck.provider(WorkoutCompleteModule_ProvideWorkoutCompletePresenterFactory.create(workoutCompleteModuleParam, userSessionProvider, workoutsRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(WorkoutCompleteFragment workoutCompleteFragment) {
      injectWorkoutCompleteFragment(workoutCompleteFragment);
    }

    @CanIgnoreReturnValue
    private WorkoutCompleteFragment injectWorkoutCompleteFragment(
        WorkoutCompleteFragment instance) {
      // The presenter is injected first, so a failure in building it stops injection before the
      // session and wrapper are set.
      WorkoutCompleteFragment_MembersInjector.injectWorkoutCompletePresenter(instance, provideWorkoutCompletePresenterProvider.get());
      WorkoutCompleteFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getUserSession()));
      // A null wrapper from the user component throws NullPointerException here, leaving presenter
      // and session already set.
      WorkoutCompleteFragment_MembersInjector.injectGoogleFitWrapper(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getGoogleFitWrapper()));
      return instance;
    }

    /**
     * Like the two providers after it, forwards to the user component on every get without caching
     * and throws NullPointerException on null.
     */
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
