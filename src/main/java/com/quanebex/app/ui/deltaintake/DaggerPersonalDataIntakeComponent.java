/*
 * Wires the personal data intake screen: the Builder takes a required UserComponent and an
 * optional PersonalDataIntakeModule. The implementation turns six UserComponent getters (session,
 * units, user, login manager, measurements and delta intake repository) into providers that feed
 * the module's presenter factory. inject() stores the resulting presenter in the fragment's field.
 * Because the presenter provider is wrapped in DoubleCheck, the six getters are first called when
 * the first fragment is injected, and later injects on the same component receive that same
 * presenter.
 */
package com.quanebex.app.ui.deltaintake;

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
public final class DaggerPersonalDataIntakeComponent {
  private DaggerPersonalDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PersonalDataIntakeModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * An unset module falls back to a default instance. A missing UserComponent makes build()
     * throw IllegalStateException, so userComponent must be called first.
     */
    public PersonalDataIntakeComponent build() {
      // Storing the default back into the field means repeated build() calls on one builder share
      // this module instance.
      if (module == null) {
        this.module = new PersonalDataIntakeModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new PersonalDataIntakeComponentImpl(module, component);
    }

    public Builder personalDataIntakeModule(PersonalDataIntakeModule module) {
      // A null module is rejected immediately with NullPointerException, and a later call
      // overwrites the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class PersonalDataIntakeComponentImpl implements PersonalDataIntakeComponent {
    private final PersonalDataIntakeComponentImpl self = this;

    private Provider<UserSession> sessionProvider;

    private Provider<UserUnitsRepo> userUnitsRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    /**
     * Memoizing provider that stays null until initialize runs from the constructor.
     */
    private Provider<PersonalDataIntakePresenter> presenter;

    private PersonalDataIntakeComponentImpl(PersonalDataIntakeModule module,
        UserComponent component) {

      initialize(module, component);
    }

    /**
     * Each provider holds only the UserComponent reference and does no work here, so constructing
     * the component cannot fail on a null getter result; such failures surface at the first inject
     * instead.
     */
    private void initialize(final PersonalDataIntakeModule module, final UserComponent component) {
      this.sessionProvider = new UserSessionProvider(component);
      this.userUnitsRepoProvider = new UserUnitsRepoProvider(component);
      this.userRepoProvider = new UserRepoProvider(component);
      this.loginManagerProvider = new LoginManagerProvider(component);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(component);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(component);
      // The providers are passed positionally as session, units, user, login manager, measurements
      // and delta intake. DoubleCheck makes the module's provider method run at most once per
      // component, even when inject is called from several threads.
      this.presenter = DoubleCheck.provider(PersonalDataIntakeModule_ProvidePersonalDataIntakePresenterFactory.create(module, sessionProvider, userUnitsRepoProvider, userRepoProvider, loginManagerProvider, measurementsRepoProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(PersonalDataIntakeFragment fragment) {
      injectPersonalDataIntakeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PersonalDataIntakeFragment injectPersonalDataIntakeFragment(
        PersonalDataIntakeFragment instance) {
      // presenter.get() returns the memoized instance, so injecting two fragments through one
      // component gives both the same presenter.
      PersonalDataIntakeFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // Queries the UserComponent on every call, and a null session throws NullPointerException
        // instead of reaching the presenter.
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

    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent component;

      LoginManagerProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public LoginManager get() {
        // Like the other providers here, this delegates to the UserComponent each time and rejects
        // a null result with NullPointerException.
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
  }
}
