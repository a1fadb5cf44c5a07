/*
 * Supplies WorkoutsLauncherFragment with a presenter, utilities and a session, using a parent
 * UserComponent for shared objects and a WorkoutsLauncherModule to make the presenter. The Builder
 * requires both inputs before build() creates one component. That component holds forwarding
 * providers for the session, the pump repo, measurements and utilities. They feed a
 * DoubleCheck-wrapped presenter factory, so one presenter serves every fragment injected through
 * the same component. inject() writes the presenter first and then the two values read straight
 * from the parent.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.PumpOneRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutsLauncherComponent {
  private DaggerWorkoutsLauncherComponent() {}

  /**
   * Returns a new Builder on each call, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutsLauncherModule module;

    private UserComponent userComponent;

    private Builder() {}

    /**
     * Null is rejected at once with NullPointerException, and calling again overwrites the stored
     * module.
     */
    public Builder workoutsLauncherModule(WorkoutsLauncherModule workoutsLauncherModule) {
      this.module = Preconditions.checkNotNull(workoutsLauncherModule);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Each missing input triggers an IllegalStateException that names its type. Two build() calls
     * on one builder give two components and therefore two separate presenters.
     */
    public WorkoutsLauncherComponent build() {
      Preconditions.checkBuilderRequirement(module, WorkoutsLauncherModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsLauncherComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutsLauncherComponentImpl implements WorkoutsLauncherComponent {
    private final UserComponent userComponent;

    private final WorkoutsLauncherComponentImpl workoutsLauncherComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<PumpOneRepo> pumpOneRepoProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<WorkoutsLauncherPresenter> provideWorkoutsLauncherPresenterProvider;

    /**
     * Keeps the parent for the direct getter calls in the injection method, then sets up the
     * providers once.
     */
    private WorkoutsLauncherComponentImpl(WorkoutsLauncherModule workoutsLauncherModuleParam, UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(workoutsLauncherModuleParam, userComponentParam);
    }

    private void initialize(final WorkoutsLauncherModule workoutsLauncherModule,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.pumpOneRepoProvider = new PumpOneRepoProvider(userComponentParam);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponentParam);
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      // The presenter factory receives the module plus four providers in this order. The
      // DoubleCheck wrapper defers building until the first get() and then returns the cached
      // presenter.
      this.provideWorkoutsLauncherPresenterProvider = DoubleCheck.provider(WorkoutsLauncherModule_ProvideWorkoutsLauncherPresenterFactory.create(workoutsLauncherModule, userSessionProvider, pumpOneRepoProvider, measurementsRepoProvider, externalUtilsProvider));
    }

    @Override
    public void inject(WorkoutsLauncherFragment fragment) {
      injectWorkoutsLauncherFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkoutsLauncherFragment injectWorkoutsLauncherFragment(WorkoutsLauncherFragment instance) {
      // The presenter is resolved before utils and session here. If its creation throws, neither
      // of the other fields is written.
      WorkoutsLauncherFragment_MembersInjector.injectPresenter(instance, provideWorkoutsLauncherPresenterProvider.get());
      // checkNotNullFromComponent turns a null from the parent into a NullPointerException instead
      // of leaving the field null.
      WorkoutsLauncherFragment_MembersInjector.injectUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      WorkoutsLauncherFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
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

    private static final class PumpOneRepoProvider implements Provider<PumpOneRepo> {
      private final UserComponent userComponent;

      PumpOneRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Asks the parent on every call and keeps no copy of the repo.
       */
      @Override
      public PumpOneRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getPumpOneRepo());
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

    private static final class ExternalUtilsProvider implements Provider<ExternalUtils> {
      private final UserComponent userComponent;

      ExternalUtilsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ExternalUtils get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils());
      }
    }
  }
}
