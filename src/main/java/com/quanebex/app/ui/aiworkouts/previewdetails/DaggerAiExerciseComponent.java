/*
 * Assembles the Dagger component that injects AiExerciseFragment. The Builder collects a module
 * and a UserComponent and creates AiExerciseComponentImpl, whose initialize wraps the presenter
 * factory in DoubleCheck so one presenter is made per component. inject then sets the player store
 * and video cache straight from UserComponent, followed by the memoized presenter.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiExerciseComponent {
  private DaggerAiExerciseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both aiExerciseModule and userComponent must be called before build(). If either is missing,
   * build() throws IllegalStateException.
   */
  public static final class Builder {
    private AiExerciseModule exerciseModule;

    private UserComponent userComponent;

    public Builder aiExerciseModule(AiExerciseModule exerciseModule) {
      // Passing null fails at once with NullPointerException rather than later in build.
      this.exerciseModule = Preconditions.checkNotNull(exerciseModule);
      return this;
    }

    public AiExerciseComponent build() {
      Preconditions.checkBuilderRequirement(exerciseModule, AiExerciseModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiExerciseComponentImpl(exerciseModule, userComponent);
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    private Builder() {
    }
  }

  private static final class AiExerciseComponentImpl implements AiExerciseComponent {
    private final UserComponent userComponent;

    private final AiExerciseComponentImpl self = this;

    /**
     * Both providers are assigned in initialize, which the constructor calls last, so they are set
     * before any inject call can reach them.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<AiExercisePresenter> presenterProvider;

    private AiExerciseComponentImpl(AiExerciseModule exerciseModule,
        UserComponent userComponentParam) {

      this.userComponent = userComponentParam;
      initialize(exerciseModule, userComponentParam);
    }

    private void initialize(final AiExerciseModule exerciseModule,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      // DoubleCheck memoizes the first result, so the session is read from UserComponent only when
      // the first fragment is injected. Every later injection through this component gets that
      // same presenter, even if the session has changed since.
      this.presenterProvider = DoubleCheck.provider(AiExerciseModule_ProvideAiWorkoutPreviewDetailsExercisePresenterFactory.create(exerciseModule, userSessionProvider));
    }

    @Override
    public void inject(AiExerciseFragment aiExerciseFragment) {
      injectFragment(aiExerciseFragment);
    }

    @CanIgnoreReturnValue
    private AiExerciseFragment injectFragment(AiExerciseFragment instance) {
      // These two values are not cached: each injection asks UserComponent again and throws
      // NullPointerException if it returns null.
      AiExerciseFragment_MembersInjector.injectExoPlayerStore(instance, Preconditions.checkNotNullFromComponent(userComponent.getExoPlayerStore()));
      AiExerciseFragment_MembersInjector.injectSimpleCache(instance, Preconditions.checkNotNullFromComponent(userComponent.getSimpleCache()));
      AiExerciseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts UserComponent.getUserSession to the Provider the factory expects and checks for null
     * on each read.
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
