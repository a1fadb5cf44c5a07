/*
 * Builds the object graph that injects AiExerciseAlternativesFragment. Builder collects an
 * AiExerciseAlternativesModule and a UserComponent, both required, and build then creates
 * AiExerciseComponentImpl. That implementation wires a session provider backed by UserComponent
 * into the presenter factory and wraps the factory in DoubleCheck. inject sets the fragment's
 * player store and cache straight from UserComponent and its presenter from that cached provider,
 * so every fragment injected by one component gets the same presenter.
 */
package com.quanebex.app.ui.aiworkouts.player;

import com.quanebex.app.api.models.UserSession;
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
    "javadoc"
})
public final class DaggerAiExerciseComponent {
  private DaggerAiExerciseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiExerciseAlternativesModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException. A later call replaces the module set by
     * an earlier one.
     */
    public Builder aiExerciseAlternativesModule(AiExerciseAlternativesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * both setters must run before build.
     */
    public AiExerciseComponent build() {
      Preconditions.checkBuilderRequirement(module, AiExerciseAlternativesModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiExerciseComponentImpl(module, userComponent);
    }
  }

  private static final class AiExerciseComponentImpl implements AiExerciseComponent {
    private final AiExerciseComponentImpl aiExerciseComponentImpl = this;

    private Provider<UserSession> sessionProvider;

    private Provider<AiExerciseAlternativesPresenter> providePresenterProvider;

    private final UserComponent userComponent;

    private AiExerciseComponentImpl(AiExerciseAlternativesModule module,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(module, userComponentParam);
    }

    /**
     * DoubleCheck memoizes the result. The first presenter created is returned by every later get
     * on this component, and the session is read only for that first creation.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AiExerciseAlternativesModule module,
        final UserComponent userComponentParam) {
      this.sessionProvider = new UserSessionProvider(userComponentParam);
      this.providePresenterProvider = DoubleCheck.provider(AiExerciseAlternativesModule_ProvideAiExerciseAlternativesPresenterFactory.create(module, sessionProvider));
    }

    @Override
    public void inject(AiExerciseAlternativesFragment fragment) {
      injectAiExerciseAlternativesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AiExerciseAlternativesFragment injectAiExerciseAlternativesFragment(
        AiExerciseAlternativesFragment instance) {
      // The store and the cache are fetched from UserComponent on every inject and checked for
      // null. The field order matches
      // AiExerciseAlternativesFragment_MembersInjector.injectMembers.
      AiExerciseAlternativesFragment_MembersInjector.injectExoPlayerStore(instance, Preconditions.checkNotNullFromComponent(userComponent.getExoPlayerStore()));
      AiExerciseAlternativesFragment_MembersInjector.injectCache(instance, Preconditions.checkNotNullFromComponent(userComponent.getSimpleCache()));
      AiExerciseAlternativesFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Reads the session from UserComponent each time get is called, throwing
       * NullPointerException if it is null.
       */
      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }
  }
}
