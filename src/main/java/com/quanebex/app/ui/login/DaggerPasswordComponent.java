/*
 * Builds the object graph that gives a PasswordFragment its presenter. A caller gets a Builder,
 * must pass a UserComponent and may pass a PasswordModule, then calls build; inject then fills a
 * fragment's presenter field. LoginRepo and Analytics are pulled from the UserComponent, and the
 * presenter is created at most once per built component and shared by each fragment that component
 * injects.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPasswordComponent {
  private DaggerPasswordComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PasswordModule passwordModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder passwordModule(PasswordModule passwordModule) {
      // Null is refused here with an exception, so a null module can't reach build; leaving this
      // setter uncalled is the only way to get the default module.
      this.passwordModule = Preconditions.checkNotNull(passwordModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public PasswordComponent build() {
      // PasswordModule is optional: with none supplied, build creates one with its no-argument
      // constructor.
      if (passwordModule == null) {
        this.passwordModule = new PasswordModule();
      }
      // UserComponent is mandatory; build throws here if userComponent was never set, before any
      // provider is wired.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new PasswordComponentImpl(passwordModule, userComponent);
    }
  }

  private static final class PasswordComponentImpl implements PasswordComponent {
    private final PasswordComponentImpl self = this;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<PasswordPresenter> passwordPresenterProvider;

    private PasswordComponentImpl(PasswordModule passwordModuleParam,
        UserComponent userComponent) {

      initialize(passwordModuleParam, userComponent);
    }

    private static final class LoginRepoProvider implements Provider<LoginRepo> {
      private final UserComponent userComponent;

      LoginRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginRepo get() {
        // Asks the UserComponent anew on each call and throws if it hands back null; nothing is
        // cached at this level.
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

    @SuppressWarnings("unchecked")
    private void initialize(PasswordModule passwordModuleParam,
        final UserComponent userComponent) {
      this.loginRepoProvider = new LoginRepoProvider(userComponent);
      this.analyticsProvider = new AnalyticsProvider(userComponent);
      // DoubleCheck memoizes the factory, so the first get creates the presenter with the
      // LoginRepo and Analytics current at that moment, and later gets return that same instance.
      this.passwordPresenterProvider = DoubleCheck.provider(PasswordModule_ProvidePasswordPresenterFactory.create(passwordModuleParam, loginRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(PasswordFragment fragment) {
      injectPasswordFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
      PasswordFragment_MembersInjector.injectPresenter(instance, passwordPresenterProvider.get());
      return instance;
    }
  }
}
