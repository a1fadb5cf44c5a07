/*
 * Gives WorkoutsFragment its session, utilities and presenter, taking shared objects from a parent
 * UserComponent. Only the parent is required: build() makes a default WorkoutsLegacyModule when
 * none was supplied. The component builds three forwarding providers that call the parent on each
 * request. It wraps the module's presenter factory in DoubleCheck, so one presenter is created
 * lazily and shared by all injections through this component. inject() delegates to a helper that
 * writes the fields through WorkoutsFragment_MembersInjector's static setters.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LegacyWorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutsLegacyComponent {
  private DaggerWorkoutsLegacyComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WorkoutsLegacyModule module;

    private UserComponent userComponent;

    private Builder() {}

    /**
     * Null is rejected immediately with NullPointerException, and this is the one input build()
     * insists on.
     */
    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Optional. Null is still refused with NullPointerException, so leaving the module unset means
     * skipping this call, not passing null.
     */
    public Builder workoutsLegacyModule(WorkoutsLegacyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public WorkoutsLegacyComponent build() {
      // A module passed through workoutsLegacyModule is used as given. Otherwise each build creates
      // its own default module.
      if (module == null) {
        // The module is stored in the builder field, so a later build() on this same builder
        // reuses this instance rather than making another.
        this.module = new WorkoutsLegacyModule();
      }
      // Throws IllegalStateException if userComponent(...) was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsLegacyComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutsLegacyComponentImpl implements WorkoutsLegacyComponent {
    private final UserComponent userComponent;

    private final WorkoutsLegacyComponentImpl workoutsLegacyComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<LegacyWorkoutsRepo> legacyWorkoutsRepoProvider;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<WorkoutsPresenter> provideWorkoutsPresenterProvider;

    private WorkoutsLegacyComponentImpl(WorkoutsLegacyModule workoutsLegacyModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(workoutsLegacyModuleParam, userComponentParam);
    }

    private void initialize(final WorkoutsLegacyModule workoutsLegacyModule,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.legacyWorkoutsRepoProvider = new LegacyWorkoutsRepoProvider(userComponentParam);
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      // The presenter factory takes the module and three providers. DoubleCheck builds the
      // presenter on the first get() and returns that same object afterwards.
      this.provideWorkoutsPresenterProvider = DoubleCheck.provider(WorkoutsLegacyModule_ProvideWorkoutsPresenterFactory.create(workoutsLegacyModule, userSessionProvider, legacyWorkoutsRepoProvider, externalUtilsProvider));
    }

    @Override
    public void inject(WorkoutsFragment fragment) {
      injectWorkoutsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkoutsFragment injectWorkoutsFragment(WorkoutsFragment instance) {
      // The session and utilities come straight from the parent, and a null from it raises
      // NullPointerException.
      WorkoutsFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      WorkoutsFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      // The presenter is set last, so the session and utilities fields are already filled if
      // presenter creation throws.
      WorkoutsFragment_MembersInjector.injectPresenter(instance, provideWorkoutsPresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Forwards every call to the parent and keeps nothing cached.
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
