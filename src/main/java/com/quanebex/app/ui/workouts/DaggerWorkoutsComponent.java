/*
 * Wires the workouts screen with no module and no provider graph: the builder requires only a
 * UserComponent, and injection copies external utils and the user session from it into a
 * WorkoutsFragment. Both values are read from userComponent on every injection, with a null result
 * rejected by checkNotNullFromComponent.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerWorkoutsComponent {
  private DaggerWorkoutsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * There is no module to default; without a UserComponent, checkBuilderRequirement throws an
     * IllegalStateException.
     */
    public WorkoutsComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsComponentImpl(userComponent);
    }
  }

  private static final class WorkoutsComponentImpl implements WorkoutsComponent {
    private final UserComponent userComponent;

    private final WorkoutsComponentImpl workoutsComponentImpl = this;

    private WorkoutsComponentImpl(UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
    }

    @Override
    public void inject(WorkoutsFragment fragment) {
      injectWorkoutsFragment(fragment);
    }

    /**
     * External utils are set before the session; if getExternalUtils() returns null the
     * NullPointerException stops injection before userSession is touched.
     */
    @CanIgnoreReturnValue
    private WorkoutsFragment injectWorkoutsFragment(WorkoutsFragment instance) {
      WorkoutsFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      WorkoutsFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }
  }
}
