/*
 * Assembles the objects that give a PersonalInfoFragment its PersonalInfoPresenter. A Builder
 * collects a PersonalInfoModule and a parent UserComponent, and build() checks that both are
 * present before creating the private implementation. That implementation wraps six UserComponent
 * getters as providers and feeds them to the module's presenter factory. The presenter provider is
 * memoized, so every inject on one component hands out the same presenter, built on the first
 * call. The outer class cannot be instantiated; builder() is the only entry point.
 */
package com.quanebex.app.ui.personalinfo;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserUnitsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerPersonalInfoComponent {
  private DaggerPersonalInfoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both personalInfoModule and userComponent must be called before build(). build() rejects a
   * missing module or component, and a later call to either setter replaces the earlier value.
   */
  public static final class Builder {
    private PersonalInfoModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder personalInfoModule(PersonalInfoModule module) {
      // checkNotNull throws as soon as a null argument reaches the setter, so build() never sees a
      // null value from here.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public PersonalInfoComponent build() {
      // Either check throws IllegalStateException, naming the missing class, when its setter was
      // never called.
      Preconditions.checkBuilderRequirement(module, PersonalInfoModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new PersonalInfoComponentImpl(module, component);
    }
  }

  private static final class PersonalInfoComponentImpl implements PersonalInfoComponent {
    private final PersonalInfoComponentImpl self = this;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<UserUnitsRepo> userUnitsRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<PersonalInfoPresenter> presenterProvider;

    private PersonalInfoComponentImpl(PersonalInfoModule module, UserComponent component) {

      initialize(module, component);
    }

    /**
     * Every dependency provider must exist before presenterProvider is built, because the factory
     * receives them as arguments.
     */
    private void initialize(final PersonalInfoModule module, final UserComponent component) {
      this.loginManagerProvider = new LoginManagerProvider(component);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(component);
      this.userSessionProvider = new UserSessionProvider(component);
      this.userUnitsRepoProvider = new UserUnitsRepoProvider(component);
      this.userRepoProvider = new UserRepoProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      // DoubleCheck wraps the factory so that its get() runs once. The six dependency providers
      // are therefore read only at the first presenter request, not during initialization.
      this.presenterProvider = DoubleCheck.provider(PersonalInfoModule_ProvidePersonalInfoPresenterFactory.create(module, loginManagerProvider, measurementsRepoProvider, userSessionProvider, userUnitsRepoProvider, userRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(PersonalInfoFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PersonalInfoFragment injectFragment(PersonalInfoFragment instance) {
      // Calls the static setter directly instead of going through a MembersInjector instance;
      // after the first injection, presenterProvider.get() returns the cached presenter.
      PersonalInfoFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Each nested provider calls its UserComponent getter on every get() and caches nothing; a
     * null result throws NullPointerException via checkNotNullFromComponent.
     */
    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent component;

      LoginManagerProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(component.getLoginManager());
      }
    }

    private static final class MeasurementsRepoProvider implements Provider<MeasurementsRepo> {
      private final UserComponent component;

      MeasurementsRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public MeasurementsRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getMeasurementsRepo());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class UserUnitsRepoProvider implements Provider<UserUnitsRepo> {
      private final UserComponent component;

      UserUnitsRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserUnitsRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getUserUnitsRepo());
      }
    }

    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent component;

      UserRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getUserRepo());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent component;

      AnalyticsProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(component.getAnalytics());
      }
    }
  }
}
