/*
 * Builds the component that injects AiWorkoutFeedbackFragment. Callers get a Builder, must pass a
 * non-null UserComponent, and then call build(), which returns an implementation holding that
 * UserComponent. Each inject call asks the UserComponent for its current UserSession and writes it
 * into the fragment through the members injector's static method, so this class keeps no providers
 * and caches nothing.
 */
package com.quanebex.app.ui.aiworkouts.feedback;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAiWorkoutFeedbackComponent {
  private DaggerAiWorkoutFeedbackComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // Rejects null at once, so the failure appears at the setter rather than at build time;
      // calling it again keeps the last value.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Fails if userComponent was never called, so a user component is required before building.
     */
    public AiWorkoutFeedbackComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutFeedbackComponentImpl(userComponent);
    }
  }

  private static final class AiWorkoutFeedbackComponentImpl implements AiWorkoutFeedbackComponent {
    private final AiWorkoutFeedbackComponentImpl componentImpl = this;

    private final UserComponent userComponent;

    private AiWorkoutFeedbackComponentImpl(UserComponent userComponent) {
      this.userComponent = userComponent;
    }

    @CanIgnoreReturnValue
    private AiWorkoutFeedbackFragment injectAiWorkoutFeedbackFragment(
        AiWorkoutFeedbackFragment instance) {
      // The session is read from the user component on every inject, not cached. A null from
      // getUserSession() throws here instead of leaving the field empty.
      AiWorkoutFeedbackFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    @Override
    public void inject(AiWorkoutFeedbackFragment fragment) {
      injectAiWorkoutFeedbackFragment(fragment);
    }
  }
}
