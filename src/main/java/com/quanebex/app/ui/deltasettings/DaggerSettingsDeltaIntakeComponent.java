/*
 * Assembles a component that injects a presenter into a SettingsDeltaIntakeFragment. The Builder
 * collects a module and a UserComponent, and build creates the implementation. Its initialize
 * method wraps six UserComponent getters in providers and passes them to the presenter factory.
 * The presenter provider is wrapped in DoubleCheck, so every inject call on one component instance
 * receives the same presenter, while a new component gives a new one. No UserComponent getter runs
 * at build time; they all run the first time the presenter is requested.
 */
package com.quanebex.app.ui.deltasettings;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.DeltaIntakeRepo;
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
public final class DaggerSettingsDeltaIntakeComponent {
  private DaggerSettingsDeltaIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SettingsDeltaIntakeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder settingsDeltaIntakeModule(SettingsDeltaIntakeModule module) {
      // checkNotNull rejects null here, so passing null throws at once instead of falling back to
      // the default module in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      // A null UserComponent is rejected here; leaving this call out entirely is caught later, in
      // build.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * settingsDeltaIntakeModule is optional here: without it, a default SettingsDeltaIntakeModule
     * is built. The dialog component differs and requires its module.
     */
    public SettingsDeltaIntakeComponent build() {
      if (module == null) {
        this.module = new SettingsDeltaIntakeModule();
      }
      // There is no default for userComponent, so build fails unless userComponent was called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SettingsDeltaIntakeComponentImpl(module, userComponent);
    }
  }

  /**
   * Holds one provider per dependency. The constructor calls initialize to set all of them, so
   * none is null once construction returns.
   */
  private static final class SettingsDeltaIntakeComponentImpl implements SettingsDeltaIntakeComponent {
    private final SettingsDeltaIntakeComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<UserUnitsRepo> userUnitsRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<SettingsDeltaIntakePresenter> presenterProvider;

    private SettingsDeltaIntakeComponentImpl(SettingsDeltaIntakeModule module,
        UserComponent userComponent) {

      initialize(module, userComponent);
    }

    /**
     * Each of these nested providers asks the UserComponent again on every get and keeps nothing,
     * so the only caching in this component is the DoubleCheck around the presenter.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // If the UserComponent returns null, this throws at injection time instead of passing null
        // into the presenter.
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent component;

      DeltaIntakeRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public DeltaIntakeRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getDeltaIntakeRepo());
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

    private void initialize(final SettingsDeltaIntakeModule module,
        final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponent);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponent);
      this.userUnitsRepoProvider = new UserUnitsRepoProvider(userComponent);
      this.userRepoProvider = new UserRepoProvider(userComponent);
      this.loginManagerProvider = new LoginManagerProvider(userComponent);
      // The argument order must match the factory's create signature: module, session, the four
      // repositories, then the login manager. DoubleCheck keeps the first presenter built and
      // returns it for every later get.
      this.presenterProvider = DoubleCheck.provider(SettingsDeltaIntakeModule_ProvideSettingsDeltaIntakePresenterFactory.create(module, userSessionProvider, deltaIntakeRepoProvider, measurementsRepoProvider, userUnitsRepoProvider, userRepoProvider, loginManagerProvider));
    }

    @Override
    public void inject(SettingsDeltaIntakeFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SettingsDeltaIntakeFragment injectFragment(SettingsDeltaIntakeFragment instance) {
      // The presenter is assigned through the static setter rather than through a MembersInjector
      // instance. Because of DoubleCheck, injecting a second fragment from the same component
      // gives it the same presenter.
      SettingsDeltaIntakeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
