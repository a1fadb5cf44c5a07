/*
 * Builds the Dagger component that injects AzureDialogFragment; it requires only a UserComponent.
 * Unlike the other components here, it caches nothing. Each inject call asks UserComponent for the
 * repo again and writes it straight into the fragment, so UserComponent decides whether fragments
 * share a repo.
 */
package com.quanebex.app.ui.azure;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAzureComponent {
  private DaggerAzureComponent() {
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

    public AzureComponent build() {
      // Throws IllegalStateException if userComponent was never set.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AzureComponentImpl(userComponent);
    }
  }

  private static final class AzureComponentImpl implements AzureComponent {
    private final UserComponent userComponent;

    private final AzureComponentImpl azureComponentImpl = this;

    private AzureComponentImpl(UserComponent userComponentParam) {
      this.userComponent = userComponentParam;

    }

    @Override
    public void inject(AzureDialogFragment azureDialogFragment) {
      injectAzureDialogFragment(azureDialogFragment);
    }

    @CanIgnoreReturnValue
    private AzureDialogFragment injectAzureDialogFragment(AzureDialogFragment instance) {
      // Throws NullPointerException if UserComponent returns no repo, leaving the fragment's field
      // unset.
      AzureDialogFragment_MembersInjector.injectRepo(instance, Preconditions.checkNotNullFromComponent(userComponent.getAzureRepo()));
      return instance;
    }
  }
}
