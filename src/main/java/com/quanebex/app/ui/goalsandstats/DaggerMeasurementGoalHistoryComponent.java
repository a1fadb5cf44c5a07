/*
 * Assembles the MeasurementGoalHistoryComponent. A Builder collects a MeasurementGoalHistoryModule
 * and a UserComponent, build() checks both and hands them to a private implementation, and that
 * implementation's inject() fills a MeasurementGoalHistoryFragment's presenter and session fields.
 * Inside, a provider that reads the measurement-goal repo from the UserComponent feeds the
 * module's presenter factory. DoubleCheck wraps that factory, so one presenter is created per
 * component and shared by every fragment that component injects. The session, by contrast, is read
 * from the UserComponent again at each injection.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerMeasurementGoalHistoryComponent {
  /**
   * Not instantiable; components are obtained only through builder().
   */
  private DaggerMeasurementGoalHistoryComponent() {
  }

  /**
   * Each call returns a new Builder with both dependencies unset, so builders are never shared
   * between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MeasurementGoalHistoryModule measurementGoalHistoryModule;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Both measurementGoalHistoryModule and userComponent must be called first. A missing one fails
     * here at build time, not later when a fragment is injected.
     */
    public MeasurementGoalHistoryComponent build() {
      Preconditions.checkBuilderRequirement(measurementGoalHistoryModule, MeasurementGoalHistoryModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new MeasurementGoalHistoryComponentImpl(measurementGoalHistoryModule, userComponent);
    }

    public Builder measurementGoalHistoryModule(MeasurementGoalHistoryModule module) {
      // checkNotNull rejects null at once, so a null module fails at this call rather than in
      // build(); calling the setter again replaces the earlier value.
      this.measurementGoalHistoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  private static final class MeasurementGoalHistoryComponentImpl implements MeasurementGoalHistoryComponent {
    /**
     * Kept so each injection can read the user session from it; the repo reaches the presenter
     * through measurementGoalRepoProvider instead.
     */
    private final UserComponent userComponent;

    private final MeasurementGoalHistoryComponentImpl self = this;

    private Provider<MeasurementGoalRepo> measurementGoalRepoProvider;

    /**
     * Memoized by DoubleCheck: the first get() creates the presenter, and later get() calls on
     * this component return that same object.
     */
    private Provider<MeasurementGoalHistoryPresenter> provideMeasurementGoalHistoryPresenterProvider;

    private MeasurementGoalHistoryComponentImpl(MeasurementGoalHistoryModule measurementGoalHistoryModule,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(measurementGoalHistoryModule, userComponentParam);
    }

    private void initialize(final MeasurementGoalHistoryModule measurementGoalHistoryModule,
        final UserComponent userComponentParam) {
      // Each get() goes back to userComponent.getMeasurementGoalRepo(). This provider holds no repo
      // of its own.
      this.measurementGoalRepoProvider = new MeasurementGoalRepoProvider(userComponentParam);
      // The factory is given the repo provider rather than a repo, and DoubleCheck limits the
      // module's provides method to one successful run per component instance.
      this.provideMeasurementGoalHistoryPresenterProvider = DoubleCheck.provider(MeasurementGoalHistoryModule_ProvideMeasurementGoalHistoryPresenterFactory.create(measurementGoalHistoryModule, measurementGoalRepoProvider));
    }

    /**
     * Returns the fragment it was given, unchanged in identity, so callers may drop the result.
     */
    @CanIgnoreReturnValue
    private MeasurementGoalHistoryFragment injectMeasurementGoalHistoryFragment(
        MeasurementGoalHistoryFragment instance) {
      // Because the presenter provider is memoized, two fragments injected by one component share
      // a presenter, while the session is fetched per call and must be non-null or
      // checkNotNullFromComponent throws.
      MeasurementGoalHistoryFragment_MembersInjector.injectPresenter(instance, provideMeasurementGoalHistoryPresenterProvider.get());
      MeasurementGoalHistoryFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    @Override
    public void inject(MeasurementGoalHistoryFragment fragment) {
      injectMeasurementGoalHistoryFragment(fragment);
    }

    /**
     * Adapts UserComponent.getMeasurementGoalRepo() to the Provider interface that the presenter
     * factory expects.
     */
    private static final class MeasurementGoalRepoProvider implements Provider<MeasurementGoalRepo> {
      private final UserComponent userComponent;

      MeasurementGoalRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MeasurementGoalRepo get() {
        // A null repo from the UserComponent throws here instead of reaching the presenter
        // factory.
        return Preconditions.checkNotNullFromComponent(userComponent.getMeasurementGoalRepo());
      }
    }
  }
}
