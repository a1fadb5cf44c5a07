/*
 * Builds the SelectMeasurementGoalTypeComponent, which injects one field, the presenter, into a
 * SelectMeasurementGoalTypeFragment. The Builder needs both a SelectMeasurementGoalTypeModule and
 * a UserComponent before build() succeeds. The implementation creates the presenter from the
 * module alone, through a factory wrapped in DoubleCheck. As a result, the presenter is built
 * lazily on the first injection and reused for every later fragment injected by the same component
 * instance.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSelectMeasurementGoalTypeComponent {
  private DaggerSelectMeasurementGoalTypeComponent() {
  }

  /**
   * Each call starts a new Builder, so separate components never share a presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelectMeasurementGoalTypeModule selectMeasurementGoalTypeModule;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Throws, naming the missing type, if either setter was never called; the setters themselves
     * already reject null.
     */
    public SelectMeasurementGoalTypeComponent build() {
      Preconditions.checkBuilderRequirement(selectMeasurementGoalTypeModule, SelectMeasurementGoalTypeModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectMeasurementGoalTypeComponentImpl(selectMeasurementGoalTypeModule, userComponent);
    }

    public Builder selectMeasurementGoalTypeModule(SelectMeasurementGoalTypeModule module) {
      this.selectMeasurementGoalTypeModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  private static final class SelectMeasurementGoalTypeComponentImpl implements SelectMeasurementGoalTypeComponent {
    private final SelectMeasurementGoalTypeComponentImpl self = this;

    /**
     * Memoized: created on the first get() and returned unchanged afterwards for this component
     * instance.
     */
    private Provider<SelectMeasurementGoalTypePresenter> provideSelectMeasurementGoalTypePresenterProvider;

    private SelectMeasurementGoalTypeComponentImpl(
        SelectMeasurementGoalTypeModule selectMeasurementGoalTypeModule,
        UserComponent userComponentParam) {

      initialize(selectMeasurementGoalTypeModule, userComponentParam);
    }

    private void initialize(final SelectMeasurementGoalTypeModule selectMeasurementGoalTypeModule,
        final UserComponent userComponentParam) {
      // The presenter factory receives only the module, so a new module instance yields a new
      // presenter only through a new component.
      this.provideSelectMeasurementGoalTypePresenterProvider = DoubleCheck.provider(SelectMeasurementGoalTypeModule_ProvideSelectMeasurementGoalTypePresenterFactory.create(selectMeasurementGoalTypeModule));
    }

    @CanIgnoreReturnValue
    private SelectMeasurementGoalTypeFragment injectSelectMeasurementGoalTypeFragment(
        SelectMeasurementGoalTypeFragment instance) {
      // Every fragment injected through one component receives the same presenter object.
      SelectMeasurementGoalTypeFragment_MembersInjector.injectPresenter(instance, provideSelectMeasurementGoalTypePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectMeasurementGoalTypeFragment fragment) {
      injectSelectMeasurementGoalTypeFragment(fragment);
    }
  }
}
