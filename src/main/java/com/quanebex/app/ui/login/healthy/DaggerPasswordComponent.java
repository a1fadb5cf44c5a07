/*
 * Builds the PasswordComponent that gives a PasswordFragment its PasswordPresenter. The Builder
 * requires a PasswordModule and a UserComponent, and build() hands them to PasswordComponentImpl.
 * That class turns UserComponent's LoginRepo and Analytics getters into Providers and passes them
 * to the password presenter factory. DoubleCheck keeps the result, so one component instance
 * yields one presenter for every fragment it injects.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerPasswordComponent {
  private DaggerPasswordComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PasswordModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder passwordModule(PasswordModule module) {
      // A null module throws NullPointerException at this call, not at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public PasswordComponent build() {
      // If either requirement is left unset, build() throws IllegalStateException naming the
      // missing class.
      Preconditions.checkBuilderRequirement(module, PasswordModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new PasswordComponentImpl(module, userComponent);
    }
  }

  private static final class PasswordComponentImpl implements PasswordComponent {
    private final PasswordComponentImpl self = this;

    private Provider<PasswordPresenter> presenterProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private PasswordComponentImpl(PasswordModule passwordModule, UserComponent userComponent) {

      initialize(passwordModule, userComponent);
    }

    private void initialize(final PasswordModule passwordModule,
        final UserComponent userComponent) {
      this.loginRepoProvider = new LoginRepoProvider(userComponent);
      this.analyticsProvider = new AnalyticsProvider(userComponent);
      // LoginRepo comes before Analytics to match the factory's parameters. Both adapters must
      // already be assigned, because create() captures them.
      this.presenterProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordPresenterFactory.create(passwordModule, loginRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(PasswordFragment fragment) {
      injectPasswordFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
      // Only the first call builds the presenter and queries UserComponent; later injections reuse
      // that presenter.
      PasswordFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class LoginRepoProvider implements Provider<LoginRepo> {
      private final UserComponent userComponent;

      LoginRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginRepo get() {
        // Runs when the presenter is first built; a null LoginRepo throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getLoginRepo());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
      }
    }
  }
}
