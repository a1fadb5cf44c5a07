/*
 * Wires FitbitLinkActivity only from values the parent UserComponent already holds, with no
 * bindings of its own. inject() sets two fields in order: first the UserSession declared on the
 * IntegrationLinkActivity supertype, then the FitbitRepo.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds the injector for FitbitLinkActivity on top of a parent UserComponent. build() fails with
 * IllegalStateException until userComponent has been called.
 */
@DaggerGenerated
public final class DaggerFitbitLinkComponent {
  private DaggerFitbitLinkComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      // Null is rejected at once with NullPointerException; calling this twice keeps only the last
      // parent.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FitbitLinkComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new FitbitLinkComponentImpl(component);
    }
  }

  private static final class FitbitLinkComponentImpl implements FitbitLinkComponent {
    private final FitbitLinkComponentImpl fitbitLinkComponentImpl = this;

    private final UserComponent component;

    private FitbitLinkComponentImpl(UserComponent componentParam) {
      this.component = componentParam;
    }

    @CanIgnoreReturnValue
    private FitbitLinkActivity injectFitbitLinkActivity(FitbitLinkActivity instance) {
      // The shared IntegrationLinkActivity setter accepts this activity because FitbitLinkActivity
      // is a subtype of IntegrationLinkActivity. Both values are re-read from the parent on each
      // inject() and checked to be non-null.
      IntegrationLinkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      FitbitLinkActivity_MembersInjector.injectFitbitRepo(instance, Preconditions.checkNotNullFromComponent(component.getFitbitRepo()));
      return instance;
    }

    @Override
    public void inject(FitbitLinkActivity activity) {
      injectFitbitLinkActivity(activity);
    }
  }
}
