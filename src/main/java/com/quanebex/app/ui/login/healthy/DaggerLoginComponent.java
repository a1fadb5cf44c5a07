/*
 * Builds the LoginComponent that gives a LoginFragment its LoginPresenter, and its Builder
 * requires both a LoginModule and a UserComponent. LoginComponentImpl turns four UserComponent
 * getters (LoginManager, LoginRepo, SharedPreferences, Analytics) into small Provider adapters. It
 * feeds all four into the login presenter factory and wraps that factory in DoubleCheck. Every
 * LoginFragment injected through one component instance therefore shares a single presenter, built
 * on the first injection.
 */
package com.quanebex.app.ui.login.healthy;

import android.content.SharedPreferences;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerLoginComponent {
  private DaggerLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LoginModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule module) {
      // Null is rejected here with a NullPointerException instead of being deferred to build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public LoginComponent build() {
      // Throws IllegalStateException if loginModule or userComponent was never set; the module is
      // checked first.
      Preconditions.checkBuilderRequirement(module, LoginModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new LoginComponentImpl(module, userComponent);
    }
  }

  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl self = this;

    private Provider<LoginPresenter> presenterProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Analytics> analyticsProvider;

    private LoginComponentImpl(LoginModule loginModule, UserComponent userComponent) {

      initialize(loginModule, userComponent);
    }

    private void initialize(final LoginModule loginModule, final UserComponent userComponent) {
      // These four adapters are created before the presenter factory because create() captures
      // them. None of them calls UserComponent until a presenter is requested.
      this.loginManagerProvider = new LoginManagerProvider(userComponent);
      this.loginRepoProvider = new LoginRepoProvider(userComponent);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(userComponent);
      this.analyticsProvider = new AnalyticsProvider(userComponent);
      // Argument order must match the factory's parameters: LoginManager, LoginRepo,
      // SharedPreferences, Analytics. DoubleCheck makes the presenter a single instance per
      // component.
      this.presenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(loginModule, loginManagerProvider, loginRepoProvider, sharedPreferencesProvider, analyticsProvider));
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // The first call builds the presenter and resolves all four dependencies from UserComponent;
      // later calls return the cached presenter.
      LoginFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent userComponent;

      LoginManagerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginManager get() {
        // A null from UserComponent fails here with NullPointerException, during presenter
        // creation.
        return Preconditions.checkNotNullFromComponent(userComponent.getLoginManager());
      }
    }

    private static final class LoginRepoProvider implements Provider<LoginRepo> {
      private final UserComponent userComponent;

      LoginRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getLoginRepo());
      }
    }

    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final UserComponent userComponent;

      SharedPreferencesProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SharedPreferences get() {
        // Follows the same null rule as the other adapters; the preferences object is passed on
        // exactly as UserComponent returns it.
        return Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences());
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
