/*
 * Builds an AiWorkoutRevisitComponent from a UserComponent: callers get a Builder from builder(),
 * pass the UserComponent, then call build(). The constructor of the resulting implementation does
 * not keep the UserComponent, and its inject method assigns nothing on the fragment it receives.
 */
package com.quanebex.app.ui.aiworkouts.revisit;

import com.quanebex.app.injection.UserComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAiWorkoutRevisitComponent {
  private DaggerAiWorkoutRevisitComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null argument fails here rather than
     * later in build().
     */
    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws when userComponent() was never called, so a UserComponent must be set before build().
     */
    public AiWorkoutRevisitComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new AiWorkoutRevisitComponentImpl(component);
    }
  }

  private static final class AiWorkoutRevisitComponentImpl implements AiWorkoutRevisitComponent {
    private final AiWorkoutRevisitComponentImpl self = this;

    private AiWorkoutRevisitComponentImpl(UserComponent component) {
    }

    @Override
    public void inject(AiWorkoutRevisitFragment fragment) {
    }
  }
}
