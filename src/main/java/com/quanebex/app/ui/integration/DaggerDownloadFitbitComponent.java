/*
 * Assembles an injector for DownloadFitbitDialogFragment from a parent UserComponent. builder()
 * collects the parent, build() wraps it, and inject() copies the parent's ExternalUtils onto the
 * fragment. Nothing is cached, so each inject() call asks the parent again.
 */
package com.quanebex.app.ui.integration;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerDownloadFitbitComponent {
  private DaggerDownloadFitbitComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      // A null parent is rejected here with NullPointerException, before build() is ever reached.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if userComponent was never called, so the UserComponent is the
     * one required input.
     */
    public DownloadFitbitComponent build() {
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new DownloadFitbitComponentImpl(component);
    }
  }

  private static final class DownloadFitbitComponentImpl implements DownloadFitbitComponent {
    private final DownloadFitbitComponentImpl downloadFitbitComponentImpl = this;

    private final UserComponent component;

    private DownloadFitbitComponentImpl(UserComponent componentParam) {
      this.component = componentParam;
    }

    @CanIgnoreReturnValue
    private DownloadFitbitDialogFragment injectDownloadFitbitDialogFragment(
        DownloadFitbitDialogFragment instance) {
      // checkNotNullFromComponent throws NullPointerException if the parent hands back null, so
      // the fragment never receives a null ExternalUtils through this path.
      DownloadFitbitDialogFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(component.getExternalUtils()));
      return instance;
    }

    @Override
    public void inject(DownloadFitbitDialogFragment fragment) {
      injectDownloadFitbitDialogFragment(fragment);
    }
  }
}
