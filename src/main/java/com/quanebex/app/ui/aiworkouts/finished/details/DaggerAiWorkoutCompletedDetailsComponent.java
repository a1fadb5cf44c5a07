/*
 * Assembles the component that supplies AiWorkoutCompletedDetailsFragment with its presenter. The
 * Builder needs both a details module and a UserComponent; build() passes them to the
 * implementation. Its initialize() wraps the UserComponent's repo and session getters as providers
 * and feeds them, with the module, into the presenter factory wrapped in DoubleCheck. As a result,
 * the first inject builds the presenter, later injects on the same component reuse it, and the
 * repo and session are fetched only at that first creation.
 */
package com.quanebex.app.ui.aiworkouts.finished.details;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiWorkoutCompletedDetailsComponent {
  private DaggerAiWorkoutCompletedDetailsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutCompletedDetailsModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder aiWorkoutCompletedDetailsModule(AiWorkoutCompletedDetailsModule module) {
      // Null is rejected at once, and a second call replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * If either setter was skipped, build() throws an IllegalStateException naming the missing
     * class.
     */
    public AiWorkoutCompletedDetailsComponent build() {
      Preconditions.checkBuilderRequirement(module, AiWorkoutCompletedDetailsModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutCompletedDetailsComponentImpl(module, userComponent);
    }
  }

  private static final class AiWorkoutCompletedDetailsComponentImpl implements AiWorkoutCompletedDetailsComponent {
    private final AiWorkoutCompletedDetailsComponentImpl componentImpl = this;

    private Provider<AiWorkoutsRepo> repoProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<AiWorkoutCompletedDetailsPresenter> presenterProvider;

    private AiWorkoutCompletedDetailsComponentImpl(AiWorkoutCompletedDetailsModule module,
        UserComponent userComponent) {

      initialize(module, userComponent);

    }

    private void initialize(final AiWorkoutCompletedDetailsModule module,
        final UserComponent userComponent) {
      // The adapters only store the UserComponent; no repo or session is read until the presenter
      // is first needed.
      this.repoProvider = new AiWorkoutsRepoProvider(userComponent);
      this.sessionProvider = new UserSessionProvider(userComponent);
      // DoubleCheck caches the first presenter and makes concurrent first calls share one
      // instance, tying the presenter's lifetime to this component object.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutCompletedDetailsModule_ProvideAiWorkoutCompletedDetailsPresenterFactory.create(module, repoProvider, sessionProvider));
    }

    @CanIgnoreReturnValue
    private AiWorkoutCompletedDetailsFragment injectAiWorkoutCompletedDetailsFragment(
        AiWorkoutCompletedDetailsFragment instance) {
      // The first inject triggers presenter creation; later injects through the same component
      // hand out that same presenter.
      AiWorkoutCompletedDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AiWorkoutCompletedDetailsFragment fragment) {
      injectAiWorkoutCompletedDetailsFragment(fragment);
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
        // A null repo from the user component throws here, when the presenter is first built.
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }

    /**
     * Adapts getUserSession() in the same way the repo provider adapts getAiWorkoutsRepo().
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session fails here before providePresenter is ever called.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }
  }
}
