/*
 * Builds a DeveloperComponent whose single job is to put a DeveloperPresenter into
 * DeveloperFragment. The Builder needs a UserComponent, and build wires three small providers that
 * read Environment, UserSession and LoginRepo from it each time they are asked. Those three feed
 * the module's presenter factory, which is wrapped in DoubleCheck, so one presenter exists per
 * component and every inject call shares it. Nothing is resolved at build time; the first inject
 * triggers all the lookups.
 */
package com.quanebex.app.ui.developer;

import com.quanebex.app.Environment;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerDeveloperComponent {
  private DaggerDeveloperComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DeveloperModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // A null argument fails here with NullPointerException, at setter time rather than later in
      // build.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * A missing DeveloperModule is replaced by a default instance, but a UserComponent is
     * required; without userComponent the requirement check throws IllegalStateException.
     */
    public DeveloperComponent build() {
      if (module == null) {
        this.module = new DeveloperModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new DeveloperComponentImpl(module, userComponent);
    }
  }

  private static final class DeveloperComponentImpl implements DeveloperComponent {
    private final DeveloperComponentImpl self = this;

    private Provider<Environment> environmentProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<DeveloperPresenter> presenterProvider;

    private DeveloperComponentImpl(DeveloperModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final DeveloperModule moduleParam,
        final UserComponent userComponentParam) {
      // These wrappers only keep the reference; userComponent is queried on each get, not during
      // initialize.
      this.environmentProvider = new EnvironmentProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.loginRepoProvider = new LoginRepoProvider(userComponentParam);
      // DoubleCheck caches the first result, so the three dependencies are fetched once and later
      // injections into other fragments receive the same presenter.
      this.presenterProvider = DoubleCheck.provider(DeveloperModule_ProvideDeveloperPresenterFactory.create(moduleParam, environmentProvider, userSessionProvider, loginRepoProvider));
    }

    @Override
    public void inject(DeveloperFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DeveloperFragment injectFragment(DeveloperFragment instance) {
      // Only the first get runs the factory; if the module returns null, checkNotNullFromProvides
      // throws there instead of storing null.
      DeveloperFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class EnvironmentProvider implements Provider<Environment> {
      private final UserComponent userComponent;

      EnvironmentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Environment get() {
        // A null from getEnvironment throws here instead of reaching the presenter factory; the
        // two sibling providers below apply the same check to their values.
        return Preconditions.checkNotNullFromComponent(userComponent.getEnvironment());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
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
  }
}
