/*
 * Assembles a CreateUserComponent from a CreateUserModule and a parent UserComponent. The builder
 * collects both, and build refuses to continue if either is missing. The implementation exposes
 * the parent's UserRepo, LoginRepo and Analytics as providers and feeds them to the presenter
 * factory. That factory is wrapped in DoubleCheck, so each component builds at most one presenter
 * and hands that same instance to every CreateUserFragment it injects.
 */
package com.quanebex.app.ui.login;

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
public final class DaggerCreateUserComponent {
  private DaggerCreateUserComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter may be called more than once, and the last non-null value wins. Calls return the
   * builder, so they can be chained before build.
   */
  public static final class Builder {
    private CreateUserModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder createUserModule(CreateUserModule module) {
      // Rejects null right away, so build's requirement check only fails when this setter was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * createUserModule and userComponent must both be called first; if either is missing, build
     * throws instead of returning a half-wired component.
     */
    public CreateUserComponent build() {
      Preconditions.checkBuilderRequirement(module, CreateUserModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      // The component keeps no reference to the builder, so later setter calls do not affect a
      // component that was already built.
      return new CreateUserComponentImpl(module, userComponent);
    }
  }

  /**
   * All providers are created once in initialize. The parent component is not consulted until the
   * presenter is first requested.
   */
  private static final class CreateUserComponentImpl implements CreateUserComponent {
    private final CreateUserComponentImpl createUserComponentImpl = this;

    private Provider<UserRepo> userRepoProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<CreateUserPresenter> providePresenterProvider;

    private CreateUserComponentImpl(CreateUserModule createUserModuleParam,
        UserComponent userComponentParam) {
      initialize(createUserModuleParam, userComponentParam);
    }

    private void initialize(final CreateUserModule createUserModuleParam,
        final UserComponent userComponentParam) {
      // These adapters ask userComponent for a dependency each time get() is called. Because they
      // sit behind DoubleCheck, each is read only once, when the presenter is first built.
      this.userRepoProvider = new UserRepoProvider(userComponentParam);
      this.loginRepoProvider = new LoginRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // DoubleCheck caches the first presenter and returns it on every later get(). For example,
      // injecting two fragments gives both the same presenter, built from one user repo, login
      // repo and analytics lookup.
      this.providePresenterProvider = DoubleCheck.provider(CreateUserModule_ProvideCreateUserPresenterFactory.create(createUserModuleParam, userRepoProvider, loginRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(CreateUserFragment f) {
      injectCreateUserFragment(f);
    }

    @CanIgnoreReturnValue
    private CreateUserFragment injectCreateUserFragment(CreateUserFragment instance) {
      // Only the presenter field is injected here, and it always receives the cached instance.
      CreateUserFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * Null results from the parent's getter throw via checkNotNullFromComponent. This provider and
     * the next two differ only in which UserComponent getter they call.
     */
    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent userComponent;

      UserRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepo get() {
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
