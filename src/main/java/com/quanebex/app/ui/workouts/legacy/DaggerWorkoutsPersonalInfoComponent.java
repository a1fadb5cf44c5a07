/*
 * Supplies WorkoutsPersonalInfoDialogFragment with a session and a presenter. The presenter
 * depends on five parent objects: the session, the login manager, the user repo, the measurements
 * repo and the units repo. The Builder needs both the module and the parent component before
 * build() will create a component. Inside, five forwarding providers query the parent on each
 * request and feed a single DoubleCheck-wrapped presenter factory. That factory makes the
 * presenter lazily and once per component instance. Only the session and presenter fields of the
 * dialog are injected; the other parent objects reach the dialog only through the presenter.
 */
package com.quanebex.app.ui.workouts.legacy;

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
public final class DaggerWorkoutsPersonalInfoComponent {
  private DaggerWorkoutsPersonalInfoComponent() {}

  /**
   * Each call hands out an independent Builder with no inputs set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutsPersonalInfoModule module;

    private UserComponent userComponent;

    private Builder() {}

    /**
     * Rejects null with a NullPointerException at this call, and a repeated call replaces the
     * previous module.
     */
    public Builder workoutsPersonalInfoModule(WorkoutsPersonalInfoModule workoutsPersonalInfoModule) {
      this.module = Preconditions.checkNotNull(workoutsPersonalInfoModule);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both inputs are mandatory, and a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming its class, before any provider is created.
     */
    public WorkoutsPersonalInfoComponent build() {
      Preconditions.checkBuilderRequirement(module, WorkoutsPersonalInfoModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsPersonalInfoComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutsPersonalInfoComponentImpl implements WorkoutsPersonalInfoComponent {
    private final UserComponent userComponent;

    private final WorkoutsPersonalInfoComponentImpl workoutsPersonalInfoComponentImpl = this;

    /**
     * Each of these five providers forwards to one parent getter and is read only by the presenter
     * factory.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<UserUnitsRepo> userUnitsRepoProvider;

    private Provider<WorkoutsPersonalInfoPresenter>
        provideWorkoutsPersonalInfoPresenterProvider;

    /**
     * The parent is retained for the session lookup in the injection method.
     */
    private WorkoutsPersonalInfoComponentImpl(WorkoutsPersonalInfoModule workoutsPersonalInfoModuleParam, UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(workoutsPersonalInfoModuleParam, userComponentParam);
    }

    private void initialize(final WorkoutsPersonalInfoModule workoutsPersonalInfoModule,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.loginManagerProvider = new LoginManagerProvider(userComponentParam);
      this.userRepoProvider = new UserRepoProvider(userComponentParam);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponentParam);
      this.userUnitsRepoProvider = new UserUnitsRepoProvider(userComponentParam);
      // The factory receives the module and the five providers in this order. DoubleCheck defers
      // building until the first get() and returns the cached presenter afterwards, so repeated
      // injections share one presenter.
      this.provideWorkoutsPersonalInfoPresenterProvider = DoubleCheck.provider(WorkoutsPersonalInfoModule_ProvideWorkoutsPersonalInfoPresenterFactory.create(workoutsPersonalInfoModule, userSessionProvider, loginManagerProvider, userRepoProvider, measurementsRepoProvider, userUnitsRepoProvider));
    }

    @Override
    public void inject(WorkoutsPersonalInfoDialogFragment fragment) {
      injectWorkoutsPersonalInfoDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkoutsPersonalInfoDialogFragment injectWorkoutsPersonalInfoDialogFragment(WorkoutsPersonalInfoDialogFragment instance) {
      // Read directly from the parent on each injection. A null result makes
      // checkNotNullFromComponent throw NullPointerException before the presenter is touched.
      WorkoutsPersonalInfoDialogFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      // The first injection triggers presenter creation, which calls all five forwarding providers
      // once.
      WorkoutsPersonalInfoDialogFragment_MembersInjector.injectPresenter(instance, provideWorkoutsPersonalInfoPresenterProvider.get());
      return instance;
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

    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent userComponent;

      LoginManagerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Queries the parent on each call and holds no reference to the returned manager.
       */
      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getLoginManager());
      }
    }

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

    private static final class MeasurementsRepoProvider implements Provider<MeasurementsRepo> {
      private final UserComponent userComponent;

      MeasurementsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MeasurementsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getMeasurementsRepo());
      }
    }

    private static final class UserUnitsRepoProvider implements Provider<UserUnitsRepo> {
      private final UserComponent userComponent;

      UserUnitsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Like the other providers, it asks the parent afresh each time and rejects a null reply
       * with NullPointerException.
       */
      @Override
      public UserUnitsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserUnitsRepo());
      }
    }
  }
}
