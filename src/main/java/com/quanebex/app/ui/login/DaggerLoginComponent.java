/*
 * Assembles a LoginComponent that injects LoginFragment instances. The builder requires a
 * LoginModule and a parent UserComponent. The implementation adapts four of the parent's getters
 * (login manager, login repo, shared preferences, analytics) into providers. These feed the login
 * presenter factory, which DoubleCheck wraps so the component builds a single presenter lazily and
 * reuses it.
 */
package com.quanebex.app.ui.login;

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

/**
 * The only way to a LoginComponent is builder(); its setters are loginModule and userComponent.
 */
@DaggerGenerated
public final class DaggerLoginComponent {
  private DaggerLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until loginModule is called with a non-null value; build checks for this.
     */
    private LoginModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule module) {
      // A null argument throws here, so an explicit null can never slip through to build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both loginModule and userComponent must be set first, or build throws.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(module, LoginModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      // The builder's current module and parent are passed straight in. Building twice produces
      // two independent components, each with its own cached presenter.
      return new LoginComponentImpl(module, userComponent);
    }
  }

  /**
   * Each instance wires its providers once in initialize and keeps them for its whole life. Only
   * the presenter provider caches anything.
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<LoginPresenter> providePresenterProvider;

    private LoginComponentImpl(LoginModule loginModuleParam, UserComponent userComponentParam) {
      initialize(loginModuleParam, userComponentParam);
    }

    private void initialize(final LoginModule loginModuleParam,
        final UserComponent userComponentParam) {
      // Creating these adapters does not touch the parent. The getters run only when a provider's
      // get() is called.
      this.loginManagerProvider = new LoginManagerProvider(userComponentParam);
      this.loginRepoProvider = new LoginRepoProvider(userComponentParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // The factory receives the four providers in the order login manager, login repo, shared
      // preferences, analytics. DoubleCheck makes the first get() build the presenter and every
      // later get() return that same object.
      this.providePresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(loginModuleParam, loginManagerProvider, loginRepoProvider, sharedPreferencesProvider, analyticsProvider));
    }

    @Override
    public void inject(LoginFragment f) {
      injectLoginFragment(f);
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // Each LoginFragment injected by this component receives the same cached presenter. The
      // field write itself goes through LoginFragment_MembersInjector.
      LoginFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * This adapter and the three below each forward to one UserComponent getter and throw a
     * NullPointerException if the parent returns null.
     */
    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent userComponent;

      LoginManagerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginManager get() {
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

    /**
     * The preferences object comes from the parent's getSharedPreferences; this component adds
     * nothing of its own.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final UserComponent userComponent;

      SharedPreferencesProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SharedPreferences get() {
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
