/*
 * Builds the Dagger component that injects UserActivityHistoryFragment, drawing a session, a
 * workouts repository and analytics from a parent UserComponent. Callers obtain a Builder, supply
 * the UserComponent and optionally a module, then call build(). The resulting component wires one
 * forwarding provider per parent object in initialize() and wraps the presenter factory so one
 * presenter is shared for the component's life. inject() writes that presenter and a freshly read
 * session into the fragment.
 */
package com.quanebex.app.ui.userschedulehistory;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerUserActivityHistoryComponent {
  private DaggerUserActivityHistoryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null unless the setter runs; build() fills it with a new module in that case.
     */
    private UserActivityHistoryModule module;

    private UserComponent component;

    private Builder() {
    }

    public UserActivityHistoryComponent build() {
      // Creating a module here when none was supplied makes the userActivityHistoryModule setter
      // optional, unlike userComponent.
      if (module == null) {
        this.module = new UserActivityHistoryModule();
      }
      // The parent component has no default. build() throws IllegalStateException if userComponent
      // was never called.
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new UserActivityHistoryComponentImpl(module, component);
    }

    public Builder userActivityHistoryModule(UserActivityHistoryModule module) {
      // Setters reject null immediately with NullPointerException, so only a skipped call can
      // leave a field empty at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class UserActivityHistoryComponentImpl implements UserActivityHistoryComponent {
    private final UserComponent component;

    private final UserActivityHistoryComponentImpl self = this;

    /**
     * These providers hold no values of their own: each get() asks the parent component again when
     * it is called.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<WorkoutsRepo> workoutsRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<UserActivityHistoryPresenter> presenterProvider;

    private UserActivityHistoryComponentImpl(UserActivityHistoryModule module, UserComponent component) {
      this.component = component;

      initialize(module, component);

    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // checkNotNullFromComponent throws NullPointerException if the parent returns null, so a
        // missing session fails here rather than inside the presenter.
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class WorkoutsRepoProvider implements Provider<WorkoutsRepo> {
      private final UserComponent component;

      WorkoutsRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public WorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getWorkoutsRepo());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent component;

      AnalyticsProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(component.getAnalytics());
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserActivityHistoryModule module, final UserComponent component) {
      this.userSessionProvider = new UserSessionProvider(component);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      // DoubleCheck caches the first presenter built, so every later get() and every inject() on
      // this component hands out the same instance. The session, repo and analytics providers are
      // read only for that first build.
      this.presenterProvider = DoubleCheck.provider(UserActivityHistoryModule_ProvideUserActivityHistoryPresenterFactory.create(module, userSessionProvider, workoutsRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(UserActivityHistoryFragment fragment) {
      injectUserActivityHistoryFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UserActivityHistoryFragment injectUserActivityHistoryFragment(
        UserActivityHistoryFragment instance) {
      // The presenter comes through the cached provider. The session on the next line is read
      // straight from the parent on each injection, with the same null check, bypassing
      // userSessionProvider.
      UserActivityHistoryFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      UserActivityHistoryFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }
  }
}
