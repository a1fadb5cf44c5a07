/*
 * Builds the support-screen injector from a UserComponent. The builder collects the required
 * UserComponent, build wraps it in SupportComponentImpl, and inject copies the user session from
 * that component into a SupportFragment. The session is read again on each inject call and is
 * never cached here.
 */
package com.quanebex.app.ui.support;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSupportComponent {
  private DaggerSupportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // Null is rejected at once with NullPointerException, so build's requirement check fails
      // only when this setter was never called.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public SupportComponent build() {
      // build throws IllegalStateException if userComponent was never called. No default user
      // component exists.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SupportComponentImpl(userComponent);
    }
  }

  private static final class SupportComponentImpl implements SupportComponent {
    private final UserComponent userComponent;

    private final SupportComponentImpl self = this;

    private SupportComponentImpl(UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
    }

    @Override
    public void inject(SupportFragment fragment) {
      injectSupportFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SupportFragment injectSupportFragment(SupportFragment instance) {
      // Throws NullPointerException if getUserSession returns null, so this path never hands the
      // fragment a null session.
      SupportFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }
  }
}
