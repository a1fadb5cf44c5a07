/*
 * Assembles the component that gives AiWorkoutViewCompletedFragment its presenter. The Builder
 * requires both a module and a UserComponent. build() hands them to the implementation, whose
 * initialize() wraps the UserComponent's repo and session getters as providers and feeds them,
 * with the module, into the presenter factory. That factory is wrapped in DoubleCheck, so the
 * first inject creates the presenter and later injects on the same component reuse it. The repo
 * and session are read from the UserComponent only when that presenter is first created.
 */
package com.quanebex.app.ui.aiworkouts.finished;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiWorkoutViewCompletedComponent {
  private DaggerAiWorkoutViewCompletedComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutViewCompletedModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder aiWorkoutViewCompletedModule(AiWorkoutViewCompletedModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both setters must have been called before this; if either is missing, build() throws an
     * IllegalStateException naming the missing class.
     */
    public AiWorkoutViewCompletedComponent build() {
      Preconditions.checkBuilderRequirement(module, AiWorkoutViewCompletedModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutViewCompletedComponentImpl(module, userComponent);
    }
  }

  private static final class AiWorkoutViewCompletedComponentImpl implements AiWorkoutViewCompletedComponent {
    private final AiWorkoutViewCompletedComponentImpl componentImpl = this;

    private Provider<AiWorkoutsRepo> repoProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<AiWorkoutViewCompletedPresenter> presenterProvider;

    private AiWorkoutViewCompletedComponentImpl(AiWorkoutViewCompletedModule module,
        UserComponent userComponent) {

      initialize(module, userComponent);

    }

    private void initialize(final AiWorkoutViewCompletedModule module,
        final UserComponent userComponent) {
      // These adapters only hold the UserComponent; nothing is read from it until the presenter is
      // first requested.
      this.repoProvider = new AiWorkoutsRepoProvider(userComponent);
      this.sessionProvider = new UserSessionProvider(userComponent);
      // DoubleCheck keeps the first presenter and makes concurrent first calls agree on one
      // instance, so the presenter lives as long as this component object.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutViewCompletedModule_ProvideAiWorkoutViewCompletedPresenterFactory.create(module, repoProvider, sessionProvider));
    }

    @CanIgnoreReturnValue
    private AiWorkoutViewCompletedFragment injectAiWorkoutViewCompletedFragment(
        AiWorkoutViewCompletedFragment instance) {
      // Creates the presenter on the first inject and returns the cached one afterwards, so two
      // fragments injected through one component get the same presenter.
      AiWorkoutViewCompletedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AiWorkoutViewCompletedFragment fragment) {
      injectAiWorkoutViewCompletedFragment(fragment);
    }

    /**
     * Adapts the user component's getAiWorkoutsRepo() to a Provider so the presenter factory can
     * take it.
     */
    private static final class AiWorkoutsRepoProvider implements Provider<AiWorkoutsRepo> {
      private final UserComponent userComponent;

      AiWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AiWorkoutsRepo get() {
        // A null repo from the user component throws here, during the first presenter creation.
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }

    /**
     * Adapts getUserSession() the same way the repo provider adapts getAiWorkoutsRepo().
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session fails here instead of reaching providePresenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }
  }
}
