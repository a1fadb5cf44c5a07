/*
 * Builds an AboutComponent from a parent UserComponent and uses it to fill in an AboutFragment's
 * user session. The builder must receive the UserComponent before build, and each inject call then
 * asks that component for the session.
 */
package com.quanebex.app.ui.about;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAboutComponent {
  private DaggerAboutComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // Rejects a null component right away with a NullPointerException.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public AboutComponent build() {
      // Throws IllegalStateException if userComponent was never set.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AboutComponentImpl(userComponent);
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final UserComponent userComponent;

    private final AboutComponentImpl aboutComponentImpl = this;

    private AboutComponentImpl(UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // Fails with a NullPointerException when the parent component returns a null session,
      // instead of injecting null.
      AboutFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }
  }
}
