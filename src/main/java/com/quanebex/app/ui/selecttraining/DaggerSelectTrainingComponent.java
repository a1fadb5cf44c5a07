/*
 * Builds the select-training injection graph from a SelectTrainingModule, created by default when
 * none is given, and a required UserComponent. The presenter comes from the module alone and is
 * cached by DoubleCheck. Each component instance therefore injects the same
 * SelectTrainingPresenter into every SelectTrainingFragment passed to inject.
 */
package com.quanebex.app.ui.selecttraining;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSelectTrainingComponent {
  private DaggerSelectTrainingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelectTrainingModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder selectTrainingModule(SelectTrainingModule module) {
      // Null is rejected here, so a caller that wants the default module must skip this method
      // rather than pass null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public SelectTrainingComponent build() {
      // A module passed to selectTrainingModule takes precedence. The default is created only when
      // selectTrainingModule was never called.
      if (module == null) {
        this.module = new SelectTrainingModule();
      }
      // Throws if userComponent was never called, even though a module has now been supplied.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectTrainingComponentImpl(module, userComponent);
    }
  }

  private static final class SelectTrainingComponentImpl implements SelectTrainingComponent {
    private final SelectTrainingComponentImpl self = this;

    private Provider<SelectTrainingPresenter> presenterProvider;

    private SelectTrainingComponentImpl(SelectTrainingModule module,
        UserComponent userComponentParam) {

      initialize(module, userComponentParam);
    }

    private void initialize(final SelectTrainingModule module,
        final UserComponent userComponentParam) {
      // The factory receives only the module. DoubleCheck makes presenterProvider return one
      // instance for this component's whole life.
      presenterProvider = DoubleCheck.provider(SelectTrainingModule_ProvideSelectTrainingPresenterFactory.create(module));
    }

    @CanIgnoreReturnValue
    private SelectTrainingFragment injectFragment(SelectTrainingFragment instance) {
      // Every fragment injected through this component receives that shared presenter.
      SelectTrainingFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectTrainingFragment selectTrainingFragment) {
      injectFragment(selectTrainingFragment);
    }
  }
}
