/*
 * Injects UnderArmourLinkActivity from the parent UserComponent in two steps: first the
 * UserSession field that the IntegrationLinkActivity supertype declares, then the UnderArmourRepo.
 * The component stores no values itself, only the parent reference, which it queries on each
 * inject().
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds the injector for UnderArmourLinkActivity from a parent UserComponent. Each build() call
 * makes a new instance and fails with IllegalStateException without userComponent.
 */
@DaggerGenerated
public final class DaggerUnderArmourLinkComponent {
  private DaggerUnderArmourLinkComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      // Null fails here with NullPointerException rather than later in build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public UnderArmourLinkComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new UnderArmourLinkComponentImpl(component);
    }
  }

  private static final class UnderArmourLinkComponentImpl implements UnderArmourLinkComponent {
    private final UnderArmourLinkComponentImpl underArmourLinkComponentImpl = this;

    private final UserComponent component;

    private UnderArmourLinkComponentImpl(UserComponent componentParam) {
      this.component = componentParam;
    }

    @CanIgnoreReturnValue
    private UnderArmourLinkActivity injectUnderArmourLinkActivity(UnderArmourLinkActivity instance) {
      // Order matters on failure. If the parent returns a null session, the NullPointerException
      // is thrown before the repo line runs, so underArmourRepo stays unset.
      IntegrationLinkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      UnderArmourLinkActivity_MembersInjector.injectUnderArmourRepo(instance, Preconditions.checkNotNullFromComponent(component.getUnderArmourRepo()));
      return instance;
    }

    @Override
    public void inject(UnderArmourLinkActivity activity) {
      injectUnderArmourLinkActivity(activity);
    }
  }
}
