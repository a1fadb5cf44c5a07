/*
 * Assembles the object graph for AiWorkoutPlayerFragment from an AiWorkoutPlayerModule and a
 * UserComponent. Callers get a Builder, pass both parts and call build(), which rejects a missing
 * one. The resulting component creates the presenter at most once, on the first inject, through a
 * DoubleCheck around the module factory. The cache, player store and Google Fit wrapper are read
 * from the UserComponent again on every inject. Three small Provider classes adapt UserComponent
 * getters so the factory can pull the session and repos lazily.
 */
package com.quanebex.app.ui.aiworkouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment;
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment_MembersInjector;
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the component that injects AiWorkoutPlayerFragment. The session, both repos, the cache,
 * the player store and the Google Fit wrapper all come from a UserComponent.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAiWorkoutPlayerComponent {
  // Private, so the class is reached only through builder().
  private DaggerAiWorkoutPlayerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutPlayerModule aiWorkoutPlayerModule;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException right away for a null module, instead of later in
     * build().
     */
    public Builder aiWorkoutPlayerModule(AiWorkoutPlayerModule aiWorkoutPlayerModule) {
      this.aiWorkoutPlayerModule = Preconditions.checkNotNull(aiWorkoutPlayerModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called; both are mandatory.
     */
    public AiWorkoutPlayerComponent build() {
      Preconditions.checkBuilderRequirement(aiWorkoutPlayerModule, AiWorkoutPlayerModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutPlayerComponentImpl(aiWorkoutPlayerModule, userComponent);
    }
  }

  // Keeps the UserComponent because field injection reads the cache, player store and Google Fit
  // wrapper straight from it on every inject call.
  private static final class AiWorkoutPlayerComponentImpl implements AiWorkoutPlayerComponent {
    private final UserComponent userComponent;

    private final AiWorkoutPlayerComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<AiWorkoutPlayerPresenter> presenterProvider;

    private AiWorkoutPlayerComponentImpl(AiWorkoutPlayerModule aiWorkoutPlayerModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(aiWorkoutPlayerModuleParam, userComponentParam);
    }

    /**
     * Only providers are created here; nothing is read from UserComponent until the first inject.
     */
    private void initialize(final AiWorkoutPlayerModule aiWorkoutPlayerModuleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      this.coachRepoProvider = new CoachRepoProvider(userComponentParam);
      // DoubleCheck memoizes the first get() under a lock, so every inject on this component
      // receives the same presenter. The session and repos are fetched once, when that presenter
      // is made.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutPlayerModule_ProvideAiPerformedWorkoutPresenterFactory.create(aiWorkoutPlayerModuleParam, userSessionProvider, aiWorkoutsRepoProvider, coachRepoProvider));
    }

    @Override
    public void inject(AiWorkoutPlayerFragment fragment) {
      injectAiWorkoutPlayerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AiWorkoutPlayerFragment injectAiWorkoutPlayerFragment(AiWorkoutPlayerFragment instance) {
      AiWorkoutPlayerFragment_MembersInjector.injectSimpleCache(instance, Preconditions.checkNotNullFromComponent(userComponent.getSimpleCache()));
      AiWorkoutPlayerFragment_MembersInjector.injectPlayersStore(instance, Preconditions.checkNotNullFromComponent(userComponent.getExoPlayerStore()));
      AiWorkoutPlayerFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      AiWorkoutPlayerFragment_MembersInjector.injectGoogleFitWrapper(instance, Preconditions.checkNotNullFromComponent(userComponent.getGoogleFitWrapper()));
      return instance;
    }

    /**
     * Wraps UserComponent.getUserSession() as a Provider so the presenter factory can resolve it
     * lazily.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Runs each time get() is called; inside this component that happens only once, when
        // presenterProvider first builds the presenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    /**
     * Follows the same adapter pattern as UserSessionProvider, for the AI workouts repo.
     */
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

    /**
     * Follows the same pattern for the coach repo; a null from getCoachRepo() throws
     * NullPointerException.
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
  }
}
