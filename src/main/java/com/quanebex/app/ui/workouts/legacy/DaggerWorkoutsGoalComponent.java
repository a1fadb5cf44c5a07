/*
 * Supplies WorkoutsGoalSelectorFragment with its session, utilities and presenter, drawing every
 * shared object from a parent UserComponent and building the presenter through a
 * WorkoutsGoalModule. A caller gets a Builder, sets both the module and the parent, and calls
 * build(), which creates one component instance. inject() then fills the fragment's fields. The
 * four small providers forward each request to the matching UserComponent getter on every call.
 * The presenter provider is wrapped in DoubleCheck, so the presenter is made once per component
 * instance on first use and reused after that.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LegacyWorkoutsRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutsGoalComponent {
  private DaggerWorkoutsGoalComponent() {}

  /**
   * Each call returns a new Builder with neither input set, and both setters must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutsGoalModule module;

    private UserComponent userComponent;

    private Builder() {}

    /**
     * A null module is rejected here with a NullPointerException, not later at build time, and a
     * second call replaces the earlier module.
     */
    public Builder workoutsGoalModule(WorkoutsGoalModule workoutsGoalModule) {
      this.module = Preconditions.checkNotNull(workoutsGoalModule);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped, so a
     * half-configured component cannot be created.
     */
    public WorkoutsGoalComponent build() {
      Preconditions.checkBuilderRequirement(module, WorkoutsGoalModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsGoalComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutsGoalComponentImpl implements WorkoutsGoalComponent {
    private final UserComponent userComponent;

    private final WorkoutsGoalComponentImpl workoutsGoalComponentImpl = this;

    /**
     * These forwarding providers are read only by the presenter factory in initialize, and none of
     * them caches what it returns.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<LegacyWorkoutsRepo> legacyWorkoutsRepoProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<WorkoutsGoalSelectorPresenter>
        provideWorkoutsGoalSelectorPresenterProvider;

    /**
     * The parent is stored because inject reads the session and utilities from it directly, not
     * through the forwarding providers.
     */
    private WorkoutsGoalComponentImpl(WorkoutsGoalModule workoutsGoalModuleParam, UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(workoutsGoalModuleParam, userComponentParam);
    }

    private void initialize(final WorkoutsGoalModule workoutsGoalModule,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.legacyWorkoutsRepoProvider = new LegacyWorkoutsRepoProvider(userComponentParam);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponentParam);
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      // The forwarding providers are assigned first because the factory captures them here.
      // DoubleCheck memoizes the factory: the first get() builds the presenter, and every later
      // get() on this component returns that same object.
      this.provideWorkoutsGoalSelectorPresenterProvider = DoubleCheck.provider(WorkoutsGoalModule_ProvideWorkoutsGoalSelectorPresenterFactory.create(workoutsGoalModule, userSessionProvider, legacyWorkoutsRepoProvider, measurementsRepoProvider, externalUtilsProvider));
    }

    @Override
    public void inject(WorkoutsGoalSelectorFragment fragment) {
      injectWorkoutsGoalSelectorFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkoutsGoalSelectorFragment injectWorkoutsGoalSelectorFragment(WorkoutsGoalSelectorFragment instance) {
      // Session and utilities are fetched from the parent on each injection, and
      // checkNotNullFromComponent throws NullPointerException if the parent hands back null.
      WorkoutsGoalSelectorFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      WorkoutsGoalSelectorFragment_MembersInjector.injectUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      // On the first injection this get() creates the presenter, which pulls the session, both
      // repos and utilities through the providers. A second fragment injected by the same
      // component receives the same presenter.
      WorkoutsGoalSelectorFragment_MembersInjector.injectPresenter(instance, provideWorkoutsGoalSelectorPresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Delegates on every call, so the result is whatever the parent returns at call time.
       */
      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class LegacyWorkoutsRepoProvider implements Provider<LegacyWorkoutsRepo> {
      private final UserComponent userComponent;

      LegacyWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LegacyWorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getLegacyWorkoutsRepo());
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
