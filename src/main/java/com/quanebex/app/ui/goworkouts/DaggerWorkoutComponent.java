/*
 * Builds the workout component, which injects only the presenter of a WorkoutFragment. build needs
 * a WorkoutModule and a UserComponent, and initialize wraps the user component's session, workouts
 * repository and analytics getters as providers for the presenter factory. DoubleCheck caches that
 * presenter, so every fragment injected through one component shares it.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutComponent {
  private DaggerWorkoutComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder workoutModule(WorkoutModule workoutModule) {
      this.module = Preconditions.checkNotNull(workoutModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException; build later throws IllegalStateException if this was
     * never called.
     */
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public com.quanebex.app.ui.goworkouts.WorkoutComponent build() {
      // Both the module and the user component are required; there is no default module.
      Preconditions.checkBuilderRequirement(module, WorkoutModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutComponentImpl implements WorkoutComponent {
    private final WorkoutComponentImpl workoutComponentImpl = this;

    private Provider<com.quanebex.app.api.models.UserSession> userSessionProvider;

    private Provider<com.quanebex.app.domain.WorkoutsRepo> workoutsRepoProvider;

    private Provider<com.quanebex.app.analytics.Analytics> analyticsProvider;

    private Provider<com.quanebex.app.ui.goworkouts.WorkoutPresenter> provideWorkoutPresenterProvider;

    /**
     * The user component is not kept as a field because the fragment needs nothing from it
     * directly; only the three providers hold it.
     */
    private WorkoutComponentImpl(WorkoutModule workoutModuleParam,
        UserComponent userComponentParam) {

      initialize(workoutModuleParam, userComponentParam);

    }

    private void initialize(final WorkoutModule workoutModuleParam,
        final UserComponent userComponentParam) {
      // These three must exist before the presenter factory is created below, which captures them
      // in session, repository, analytics order.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      this.provideWorkoutPresenterProvider = DoubleCheck.provider(WorkoutModule_ProvideWorkoutPresenterFactory.create(workoutModuleParam, userSessionProvider, workoutsRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(WorkoutFragment workoutFragment) {
      injectWorkoutFragment(workoutFragment);
    }

    @CanIgnoreReturnValue
    private WorkoutFragment injectWorkoutFragment(WorkoutFragment instance) {
      // The first call builds the presenter and queries the user component through the providers;
      // later calls return the same presenter.
      WorkoutFragment_MembersInjector.injectWorkoutPresenter(instance, provideWorkoutPresenterProvider.get());
      return instance;
    }

    /**
     * Each nested provider forwards get to its user component getter without caching and throws
     * NullPointerException on a null result.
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
