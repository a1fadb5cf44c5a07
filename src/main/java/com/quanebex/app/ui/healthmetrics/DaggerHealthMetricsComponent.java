/*
 * Builds the HealthMetricsComponent that injects HealthMetricsFragment. Builder takes a required
 * UserComponent and an optional HealthMetricsModule; build creates HealthMetricsComponentImpl,
 * which wires two providers that read GoogleFitRepo and GoogleFitWrapper from the UserComponent
 * into the presenter factory. That factory is wrapped in DoubleCheck, so the component creates one
 * presenter and reuses it. inject sets external utils, user session and the presenter on the
 * fragment, in that order.
 */
package com.quanebex.app.ui.healthmetrics;

import com.quanebex.app.domain.GoogleFitRepo;
import com.quanebex.app.googlefit.GoogleFitWrapper;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerHealthMetricsComponent {
  private DaggerHealthMetricsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HealthMetricsModule healthMetricsModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder userComponent(UserComponent userComponent) {
      // A null UserComponent is rejected here, at the call, instead of at build time.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * The module is optional, and a default HealthMetricsModule is created when none was set. The
     * UserComponent is required, and build fails if userComponent was never called.
     */
    public HealthMetricsComponent build() {
      if (healthMetricsModule == null) {
        this.healthMetricsModule = new HealthMetricsModule();
      }
      // Throws IllegalStateException when userComponent was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new HealthMetricsComponentImpl(healthMetricsModule, userComponent);
    }
  }

  private static final class HealthMetricsComponentImpl implements HealthMetricsComponent {
    private final UserComponent userComponent;

    private final HealthMetricsComponentImpl self = this;

    /**
     * The two source providers are not cached, so each get asks the UserComponent again.
     */
    private Provider<GoogleFitRepo> googleFitRepoProvider;

    private Provider<GoogleFitWrapper> googleFitWrapperProvider;

    private Provider<HealthMetricsPresenter> healthMetricsPresenterProvider;

    private HealthMetricsComponentImpl(HealthMetricsModule healthMetricsModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(healthMetricsModuleParam, userComponentParam);
    }

    private void initialize(final HealthMetricsModule healthMetricsModuleParam,
        final UserComponent userComponentParam) {
      // Passing the UserComponent to providers rather than fetching the objects now defers those
      // calls until the presenter is first requested.
      this.googleFitRepoProvider = new GoogleFitRepoProvider(userComponentParam);
      this.googleFitWrapperProvider = new GoogleFitWrapperProvider(userComponentParam);
      // DoubleCheck memoizes: the first get builds the presenter from the repo and wrapper, and
      // every later get returns that same instance, so every fragment injected through this
      // component shares one presenter.
      this.healthMetricsPresenterProvider = DoubleCheck.provider(HealthMetricsModule_ProvideHealthMetricsPresenterFactory.create(healthMetricsModuleParam, googleFitRepoProvider, googleFitWrapperProvider));
    }

    @Override
    public void inject(HealthMetricsFragment fragment) {
      injectHealthMetricsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HealthMetricsFragment injectHealthMetricsFragment(HealthMetricsFragment instance) {
      // checkNotNullFromComponent throws a NullPointerException if the UserComponent hands back
      // null for a value the fragment needs.
      HealthMetricsFragment_MembersInjector.injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
      HealthMetricsFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      // The first inject call is what triggers the presenter's creation.
      HealthMetricsFragment_MembersInjector.injectPresenter(instance, healthMetricsPresenterProvider.get());
      return instance;
    }

    private static final class GoogleFitRepoProvider implements Provider<GoogleFitRepo> {
      private final UserComponent userComponent;

      GoogleFitRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GoogleFitRepo get() {
        // Called on each get; a null from getGoogleFitRepo fails here with a NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getGoogleFitRepo());
      }
    }

    private static final class GoogleFitWrapperProvider implements Provider<GoogleFitWrapper> {
      private final UserComponent userComponent;

      GoogleFitWrapperProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GoogleFitWrapper get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getGoogleFitWrapper());
      }
    }
  }
}
