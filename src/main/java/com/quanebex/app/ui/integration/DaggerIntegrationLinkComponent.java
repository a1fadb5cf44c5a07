/*
 * Supplies IntegrationLinkActivity with the parent UserComponent's UserSession and nothing else.
 * Use it as builder().userComponent(parent).build() followed by inject(activity). Each inject()
 * reads the session from the parent afresh rather than keeping a copy.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds the injector for IntegrationLinkActivity from a parent UserComponent. build() throws
 * IllegalStateException if userComponent was skipped.
 */
@DaggerGenerated
public final class DaggerIntegrationLinkComponent {
  private DaggerIntegrationLinkComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      // Rejects null with NullPointerException; a later call replaces the stored parent.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public IntegrationLinkComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      // The new component keeps a reference to the parent, not a snapshot of its values.
      return new IntegrationLinkComponentImpl(component);
    }
  }

  private static final class IntegrationLinkComponentImpl implements IntegrationLinkComponent {
    private final IntegrationLinkComponentImpl integrationLinkComponentImpl = this;

    private final UserComponent component;

    private IntegrationLinkComponentImpl(UserComponent componentParam) {
      this.component = componentParam;
    }

    @CanIgnoreReturnValue
    private IntegrationLinkActivity injectIntegrationLinkActivity(IntegrationLinkActivity instance) {
      // A null session from the parent makes checkNotNullFromComponent throw NullPointerException,
      // so the activity's field is left as it was.
      IntegrationLinkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }

    @Override
    public void inject(IntegrationLinkActivity activity) {
      injectIntegrationLinkActivity(activity);
    }
  }
}
