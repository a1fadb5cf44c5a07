/*
 * Builds the exercise component, which fills an ExerciseFragment's player store, cache, presenter
 * and user session. build needs both an ExerciseModule and a UserComponent. initialize turns four
 * user component getters into providers, feeds them to the presenter factory and caches the result
 * in DoubleCheck, so each component makes at most one presenter. The other three fragment fields
 * are fetched straight from the user component on every injection.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerExerciseComponent {
  private DaggerExerciseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExerciseModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Both setters reject null at once; build then checks that each was called.
     */
    public Builder exerciseModule(ExerciseModule exerciseModule) {
      this.module = Preconditions.checkNotNull(exerciseModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public com.quanebex.app.ui.goworkouts.ExerciseComponent build() {
      // Either missing requirement throws IllegalStateException before the implementation is
      // created.
      Preconditions.checkBuilderRequirement(module, ExerciseModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ExerciseComponentImpl(module, userComponent);
    }
  }

  private static final class ExerciseComponentImpl implements ExerciseComponent {
    private final ExerciseComponentImpl exerciseComponentImpl = this;

    /**
     * Kept for injectExerciseFragment, which reads three values from the user component directly
     * rather than through providers.
     */
    private final UserComponent userComponentParam;

    private Provider<com.quanebex.app.domain.WorkoutsRepo> workoutsRepoProvider;

    private Provider<com.quanebex.app.domain.CoachRepo> coachRepoProvider;

    private Provider<com.quanebex.app.api.models.UserSession> userSessionProvider;

    private Provider<com.quanebex.app.analytics.Analytics> analyticsProvider;

    private Provider<ExercisePresenter> provideExercisePresenterProvider;

    private ExerciseComponentImpl(ExerciseModule exerciseModuleParam,
        UserComponent userComponentParam) {
      this.userComponentParam = userComponentParam;
      initialize(exerciseModuleParam, userComponentParam);

    }

    /**
     * The four providers must be assigned before the last line, because the presenter factory
     * captures them when it is created; they are passed in the order of its create parameters.
     */
    private void initialize(final ExerciseModule exerciseModuleParam,
        final UserComponent userComponentParam) {
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.coachRepoProvider = new CoachRepoProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // The four providers are asked for values only when the cached presenter is first built, so
      // the repositories, session and analytics it receives are the ones current at that first
      // get.
      this.provideExercisePresenterProvider = DoubleCheck.provider(ExerciseModule_ProvideExercisePresenterFactory.create(exerciseModuleParam, workoutsRepoProvider, coachRepoProvider, userSessionProvider, analyticsProvider));
    }

    @Override
    public void inject(ExerciseFragment exerciseFragment) {
      injectExerciseFragment(exerciseFragment);
    }

    @CanIgnoreReturnValue
    private ExerciseFragment injectExerciseFragment(ExerciseFragment instance) {
      ExerciseFragment_MembersInjector.injectExoPlayerStore(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getExoPlayerStore()));
      ExerciseFragment_MembersInjector.injectSimpleCache(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getSimpleCache()));
      // On the first injection this get builds the presenter and pulls repositories, session and
      // analytics from the user component; later injections reuse it.
      ExerciseFragment_MembersInjector.injectExercisePresenter(instance, provideExercisePresenterProvider.get());
      // The session is read again here, apart from the one handed to the presenter, so the two are
      // the same object only if the user component returns the same one each time.
      ExerciseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponentParam.getUserSession()));
      return instance;
    }

    /**
     * Each of the four nested providers forwards get to one user component getter without caching
     * and throws NullPointerException on a null result.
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

    private static final class CoachRepoProvider implements Provider<com.quanebex.app.domain.CoachRepo> {
      private final UserComponent userComponentParam;

      CoachRepoProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public com.quanebex.app.domain.CoachRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponentParam.getCoachRepo());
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
