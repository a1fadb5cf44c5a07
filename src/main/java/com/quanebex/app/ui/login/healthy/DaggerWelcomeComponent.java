/*
 * Builds the WelcomeComponent that fills a WelcomeFragment's DeprecationRepo, ExternalUtils and
 * WelcomePresenter. Unlike the other builders here, its Builder has no module setter, so build()
 * always creates a fresh WelcomeModule and only the UserComponent is required.
 * WelcomeComponentImpl keeps the UserComponent for direct lookups at injection time. The presenter
 * comes from a DoubleCheck-wrapped factory fed by a DeprecationRepo adapter.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.domain.DeprecationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWelcomeComponent {
  private DaggerWelcomeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WelcomeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public WelcomeComponent build() {
      // The Builder has no setter for module, so this branch runs on every build().
      if (module == null) {
        this.module = new WelcomeModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WelcomeComponentImpl(module, userComponent);
    }
  }

  private static final class WelcomeComponentImpl implements WelcomeComponent {
    private final WelcomeComponentImpl self = this;

    private final UserComponent userComponent;

    private Provider<WelcomePresenter> presenterProvider;

    private Provider<DeprecationRepo> deprecationRepoProvider;

    private WelcomeComponentImpl(WelcomeModule welcomeModule, UserComponent userComponent) {
      // Kept because injectWelcomeFragment reads DeprecationRepo and ExternalUtils straight from
      // UserComponent on each injection.
      this.userComponent = userComponent;

      initialize(welcomeModule, userComponent);
    }

    private void initialize(final WelcomeModule welcomeModule,
        final UserComponent userComponent) {
      this.deprecationRepoProvider = new DeprecationRepoProvider(userComponent);
      this.presenterProvider = DoubleCheck.provider(WelcomeModule_ProvideWelcomePresenterFactory.create(welcomeModule, deprecationRepoProvider));
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      // DeprecationRepo is fetched fresh from UserComponent here, apart from the presenter's own
      // lookup through deprecationRepoProvider. A null from either getter on this or the next line
      // throws NullPointerException before the presenter is touched.
      WelcomeFragment_MembersInjector.injectDeprecationRepo(instance, Preconditions.checkNotNullFromComponent(userComponent.getDeprecationRepo()));
      WelcomeFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      // Set last. The presenter is built once per component and shared across all fragments it
      // injects.
      WelcomeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class DeprecationRepoProvider implements Provider<DeprecationRepo> {
      private final UserComponent userComponent;

      DeprecationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DeprecationRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getDeprecationRepo());
      }
    }
  }
}
