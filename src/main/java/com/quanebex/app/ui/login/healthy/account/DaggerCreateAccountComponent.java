/*
 * Assembles a CreateAccountComponent. A Builder takes a CreateAccountModule and a UserComponent,
 * both required, and build returns the component implementation. The implementation turns three
 * UserComponent getters into providers, passes them to the presenter factory, and wraps that
 * factory in DoubleCheck so each component makes one presenter and reuses it. inject then puts
 * that presenter into a CreateAccountFragment.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCreateAccountComponent {
  /**
   * Not instantiable; instances come only through builder().
   */
  private DaggerCreateAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CreateAccountModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder createAccountModule(CreateAccountModule module) {
      // Passing null fails at once, not at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public CreateAccountComponent build() {
      // Build fails with an exception if either setter was never called.
      Preconditions.checkBuilderRequirement(module, CreateAccountModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new CreateAccountComponentImpl(module, component);
    }
  }

  private static final class CreateAccountComponentImpl implements CreateAccountComponent {
    private final CreateAccountComponentImpl createAccountComponentImpl = this;

    private Provider<UserRepo> userRepoProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<CreateAccountPresenter> presenterProvider;

    private CreateAccountComponentImpl(CreateAccountModule module, UserComponent component) {
      initialize(module, component);
    }

    private void initialize(final CreateAccountModule module, final UserComponent component) {
      this.userRepoProvider = new UserRepoProvider(component);
      this.loginRepoProvider = new LoginRepoProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      // DoubleCheck memoizes: the first get runs the factory and later gets return the same
      // presenter, so every fragment injected by this component shares one.
      this.presenterProvider = DoubleCheck.provider(CreateAccountModule_ProvideCreateAccountPresenterFactory.create(module, userRepoProvider, loginRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(CreateAccountFragment fragment) {
      injectCreateAccountFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
      // Each injection reads the memoized presenter from presenterProvider.
      CreateAccountFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * This and the next two provider classes call the UserComponent getter on every get, so any
     * caching of the repos is up to UserComponent.
     */
    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent userComponent;

      UserRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepo get() {
        // A null from getUserRepo fails here with an exception.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserRepo());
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
