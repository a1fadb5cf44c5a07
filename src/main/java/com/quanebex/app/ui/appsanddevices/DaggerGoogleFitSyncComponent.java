/*
 * Injects a GoogleFitSyncFragment using only a parent UserComponent: after build(), each inject()
 * call copies SharedPreferences and Analytics from the parent onto the fragment. Nothing is cached
 * in this component, so every injection asks the parent again.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerGoogleFitSyncComponent {
  private DaggerGoogleFitSyncComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws when userComponent() was never set. This component has no module, so the UserComponent
     * is its only input.
     */
    public GoogleFitSyncComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new GoogleFitSyncComponentImpl(component);
    }
  }

  private static final class GoogleFitSyncComponentImpl implements GoogleFitSyncComponent {
    private final GoogleFitSyncComponentImpl self = this;

    private final UserComponent component;

    /**
     * Only the parent reference is kept; there are no providers to create, so there is no
     * initialize() step.
     */
    private GoogleFitSyncComponentImpl(UserComponent component) {
      this.component = component;
    }

    @Override
    public void inject(GoogleFitSyncFragment fragment) {
      injectGoogleFitSyncFragment(fragment);
    }

    /**
     * Preferences are set before analytics. A null from either parent getter throws
     * NullPointerException; a null preferences value leaves both fields unset, because the
     * exception stops the method before analytics is read.
     */
    @CanIgnoreReturnValue
    private GoogleFitSyncFragment injectGoogleFitSyncFragment(GoogleFitSyncFragment instance) {
      GoogleFitSyncFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(component.getSharedPreferences()));
      GoogleFitSyncFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(component.getAnalytics()));
      return instance;
    }
  }
}
