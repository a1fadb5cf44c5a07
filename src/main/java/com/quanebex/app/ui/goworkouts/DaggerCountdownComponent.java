/*
 * Builds the countdown component, which gives a CountdownFragment its presenter. The builder needs
 * a CountdownModule and no user component. The implementation wraps the module's presenter factory
 * in DoubleCheck, so every fragment injected through one component receives the same presenter.
 */
package com.quanebex.app.ui.goworkouts;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCountdownComponent {
  private DaggerCountdownComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CountdownModule module;

    private Builder() {
    }

    public Builder countdownModule(CountdownModule countdownModule) {
      // Null is rejected here with NullPointerException.
      this.module = Preconditions.checkNotNull(countdownModule);
      return this;
    }

    public com.quanebex.app.ui.goworkouts.CountdownComponent build() {
      // Nothing creates a default module here: build throws IllegalStateException unless
      // countdownModule was called.
      Preconditions.checkBuilderRequirement(module, CountdownModule.class);
      return new CountdownComponentImpl(module);
    }
  }

  private static final class CountdownComponentImpl implements CountdownComponent {
    private final CountdownComponentImpl countdownComponentImpl = this;

    private Provider<CountdownPresenter> provideCountdownPresenterProvider;

    private CountdownComponentImpl(CountdownModule countdownModuleParam) {

      initialize(countdownModuleParam);

    }

    private void initialize(final CountdownModule countdownModuleParam) {
      this.provideCountdownPresenterProvider = DoubleCheck.provider(CountdownModule_ProvideCountdownPresenterFactory.create(countdownModuleParam));
    }

    @Override
    public void inject(CountdownFragment countdownFragment) {
      injectCountdownFragment(countdownFragment);
    }

    @CanIgnoreReturnValue
    private CountdownFragment injectCountdownFragment(CountdownFragment instance) {
      // The first injection creates the presenter through the module; later ones reuse it.
      CountdownFragment_MembersInjector.injectPresenter(instance, provideCountdownPresenterProvider.get());
      return instance;
    }
  }
}
