/*
 * Wires the history screen: a builder collects a UserComponent and an optional HistoryModule, and
 * the resulting component injects a HistoryFragment with a presenter and the user session. Five
 * small adapter providers forward each get() to the matching UserComponent getter and reject
 * nulls. The presenter provider combines those adapters through
 * HistoryModule_ProvideHistoryPresenterFactory and is wrapped in DoubleCheck, so one component
 * instance builds at most one presenter and hands that same presenter to every fragment it
 * injects.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerHistoryComponent {
  private DaggerHistoryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once; the last value wins.
   */
  public static final class Builder {
    private HistoryModule historyModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder historyModule(HistoryModule historyModule) {
      // Rejects null immediately with a NullPointerException, so a null module cannot reach
      // build(); leaving the setter uncalled is the way to get the default module.
      this.historyModule = Preconditions.checkNotNull(historyModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * A missing HistoryModule is replaced by a new default one, but a missing UserComponent makes
     * checkBuilderRequirement throw an IllegalStateException naming UserComponent, since every
     * dependency is read from it.
     */
    public HistoryComponent build() {
      if (historyModule == null) {
        this.historyModule = new HistoryModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new HistoryComponentImpl(historyModule, userComponent);
    }
  }

  /**
   * Holds the provider graph built once in the constructor; nothing is fetched from userComponent
   * until a fragment is injected.
   */
  private static final class HistoryComponentImpl implements HistoryComponent {
    /**
     * Kept so injectHistoryFragment can read the session from the parent component directly.
     */
    private final UserComponent userComponent;

    private final HistoryComponentImpl historyComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<WorkoutsRepo> workoutsRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<ExternalUtils> externalUtilsProvider;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<HistoryPresenter> historyPresenterProvider;

    private HistoryComponentImpl(HistoryModule historyModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(historyModuleParam, userComponentParam);
    }

    /**
     * The five adapters are created before the presenter provider because the factory receives
     * them as arguments. DoubleCheck memoizes the first presenter, so for example two
     * HistoryFragments injected by the same component share one presenter, while a fresh component
     * builds a new one.
     */
    private void initialize(final HistoryModule historyModuleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      this.externalUtilsProvider = new ExternalUtilsProvider(userComponentParam);
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      this.historyPresenterProvider = DoubleCheck.provider(HistoryModule_ProvideHistoryPresenterFactory.create(historyModuleParam, userSessionProvider, workoutsRepoProvider, analyticsProvider, externalUtilsProvider, aiWorkoutsRepoProvider));
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }

    /**
     * The presenter is resolved first; on the first injection this triggers the factory, which
     * calls each UserComponent getter once through the adapters.
     */
    @CanIgnoreReturnValue
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      HistoryFragment_MembersInjector.injectPresenter(instance, historyPresenterProvider.get());
      // userSession is read straight from userComponent rather than through userSessionProvider.
      // Both paths end in userComponent.getUserSession().
      HistoryFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    /**
     * Adapter that calls userComponent.getUserSession() on every get(); a null result throws a
     * NullPointerException instead of reaching the presenter.
     */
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

    /**
     * Same forwarding pattern as UserSessionProvider, here for the workouts repository; the
     * remaining adapters below repeat it for analytics, external utils and AI workouts.
     */
    private static final class WorkoutsRepoProvider implements Provider<WorkoutsRepo> {
      private final UserComponent userComponent;

      WorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public WorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getWorkoutsRepo());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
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

    private static final class AiWorkoutsRepoProvider implements Provider<AiWorkoutsRepo> {
      private final UserComponent userComponent;

      AiWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AiWorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }
  }
}
