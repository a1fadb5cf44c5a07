/*
 * Supplies WorkoutsPlanSelectorFragment with a session, utilities and a presenter. Only a parent
 * UserComponent is required, and the module is always a default one made by build(). The presenter
 * depends only on the utilities, which reach it through one forwarding provider wrapped in a
 * DoubleCheck factory, so the presenter is made lazily and shared within a component.
 */
package com.quanebex.app.ui.workouts.legacy;

import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWorkoutsPlanComponent {
  private DaggerWorkoutsPlanComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No setter assigns this field, so it is null until the first build() fills it with a default
   * module.
   */
  public static final class Builder {
    private WorkoutsPlanModule module;

    private UserComponent userComponent;

    private Builder() {}

    /**
     * Null is refused at once with NullPointerException, and this is the only input the builder
     * accepts.
     */
    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public WorkoutsPlanComponent build() {
      // This is true on the first build() of each builder. Later builds on the same builder reuse
      // the module stored here.
      if (module == null) {
        this.module = new WorkoutsPlanModule();
      }
      // Throws IllegalStateException if the parent was never set.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new WorkoutsPlanComponentImpl(module, userComponent);
    }
  }

  private static final class WorkoutsPlanComponentImpl implements WorkoutsPlanComponent {
    private final UserComponent userComponent;

    private final WorkoutsPlanComponentImpl workoutsPlanComponentImpl = this;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<WorkoutsPlanSelectorPresenter>
        provideWorkoutsPlanSelectorPresenterProvider;

    private WorkoutsPlanComponentImpl(WorkoutsPlanModule workoutsPlanModuleParam, UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(workoutsPlanModuleParam, userComponentParam);
    }

    private void initialize(final WorkoutsPlanModule workoutsPlanModule,
        final UserComponent userComponentParam) {
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      // The presenter factory gets only the module and the utilities provider, and DoubleCheck
      // makes the presenter on the first get() and caches it.
      this.provideWorkoutsPlanSelectorPresenterProvider = DoubleCheck.provider(WorkoutsPlanModule_ProvideWorkoutsPlanSelectorPresenterFactory.create(workoutsPlanModule, externalUtilsProvider));
    }

    @Override
    public void inject(WorkoutsPlanSelectorFragment fragment) {
      injectWorkoutsPlanSelectorFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WorkoutsPlanSelectorFragment injectWorkoutsPlanSelectorFragment(WorkoutsPlanSelectorFragment instance) {
      // The session is read from the parent directly, with no provider, and a null from it raises
      // NullPointerException.
      WorkoutsPlanSelectorFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      WorkoutsPlanSelectorFragment_MembersInjector.injectUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      WorkoutsPlanSelectorFragment_MembersInjector.injectPresenter(instance, provideWorkoutsPlanSelectorPresenterProvider.get());
      return instance;
    }

    private static final class ExternalUtilsProvider implements Provider<ExternalUtils> {
      private final UserComponent userComponent;

      ExternalUtilsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      /**
       * Calls the parent on every request and caches nothing.
       */
      @Override
      public ExternalUtils get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils());
      }
    }
  }
}
