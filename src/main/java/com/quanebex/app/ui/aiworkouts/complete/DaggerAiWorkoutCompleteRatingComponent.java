/*
 * Assembles the graph that injects AiWorkoutCompleteRatingFragment. An
 * AiWorkoutCompleteRatingModule supplies the presenter, and a UserComponent supplies the session
 * and the AI workouts repo. A Builder collects both, build() refuses to run without either, and
 * the resulting component holds only providers. Unlike the player component it keeps no direct
 * reference to the UserComponent; the two adapter providers capture it instead. The presenter is
 * created lazily on the first inject and reused afterwards.
 */
package com.quanebex.app.ui.aiworkouts.complete;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAiWorkoutCompleteRatingComponent {
  private DaggerAiWorkoutCompleteRatingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutCompleteRatingModule aiWorkoutCompleteRatingModule;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module at once with NullPointerException.
     */
    public Builder aiWorkoutCompleteRatingModule(
        AiWorkoutCompleteRatingModule aiWorkoutCompleteRatingModule) {
      this.aiWorkoutCompleteRatingModule = Preconditions.checkNotNull(aiWorkoutCompleteRatingModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if aiWorkoutCompleteRatingModule() or userComponent() was not
     * called first.
     */
    public AiWorkoutCompleteRatingComponent build() {
      Preconditions.checkBuilderRequirement(aiWorkoutCompleteRatingModule, AiWorkoutCompleteRatingModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutCompleteRatingComponentImpl(aiWorkoutCompleteRatingModule, userComponent);
    }
  }

  private static final class AiWorkoutCompleteRatingComponentImpl implements AiWorkoutCompleteRatingComponent {
    private final AiWorkoutCompleteRatingComponentImpl self = this;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<AiWorkoutCompleteRatingPresenter> presenterProvider;

    private AiWorkoutCompleteRatingComponentImpl(
        AiWorkoutCompleteRatingModule aiWorkoutCompleteRatingModuleParam,
        UserComponent userComponentParam) {
      initialize(aiWorkoutCompleteRatingModuleParam, userComponentParam);
    }

    /**
     * Nothing is read from the UserComponent here; the adapters call its getters only when the
     * presenter is first built.
     */
    private void initialize(final AiWorkoutCompleteRatingModule aiWorkoutCompleteRatingModuleParam,
        final UserComponent userComponentParam) {
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      // DoubleCheck caches the first presenter under a lock. Repeated inject calls, even for
      // different fragment instances, share that one presenter for the component's life.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutCompleteRatingModule_ProvideAiWorkoutCompleteRatingPresenterFactory.create(aiWorkoutCompleteRatingModuleParam, aiWorkoutsRepoProvider, userSessionProvider));
    }

    @Override
    public void inject(AiWorkoutCompleteRatingFragment fragment) {
      injectAiWorkoutCompleteRatingFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AiWorkoutCompleteRatingFragment injectAiWorkoutCompleteRatingFragment(
        AiWorkoutCompleteRatingFragment instance) {
      // Only the presenter is injected. This goes through the static method, not through the
      // MembersInjector's own provider.
      AiWorkoutCompleteRatingFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AiWorkoutsRepoProvider implements Provider<AiWorkoutsRepo> {
      private final UserComponent userComponent;

      AiWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AiWorkoutsRepo get() {
        // Throws NullPointerException if the UserComponent returns a null repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }

    /**
     * Adapts getUserSession() to a Provider; within this component it is called once, when the
     * presenter is first built.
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
  }
}
