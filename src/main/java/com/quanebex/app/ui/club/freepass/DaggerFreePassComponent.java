/*
 * Assembles the free-pass screen's dependencies. A Builder takes an optional FreePassModule and a
 * required UserComponent, and build() produces a FreePassComponent that fills a FreePassFragment's
 * presenter field. ClubRepo and Analytics come from the UserComponent through adapter providers.
 * The FreePassPresenter is made by the module factory behind a DoubleCheck, so every fragment
 * injected by one component gets the same presenter.
 */
package com.quanebex.app.ui.club.freepass;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerFreePassComponent {
  private DaggerFreePassComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FreePassModule freePassModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder freePassModule(FreePassModule freePassModule) {
      this.freePassModule = Preconditions.checkNotNull(freePassModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * The module may be left out: a default FreePassModule is made here with its no-argument
     * constructor. A missing UserComponent still throws IllegalStateException.
     */
    public FreePassComponent build() {
      if (freePassModule == null) {
        this.freePassModule = new FreePassModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new FreePassComponentImpl(freePassModule, userComponent);
    }
  }

  private static final class FreePassComponentImpl implements FreePassComponent {
    private final FreePassComponentImpl freePassComponentImpl = this;

    private Provider<ClubRepo> clubRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<FreePassPresenter> freePassPresenterProvider;

    private FreePassComponentImpl(FreePassModule freePassModuleParam,
        UserComponent userComponentParam) {

      initialize(freePassModuleParam, userComponentParam);

    }

    /**
     * The two providers are assigned first because the presenter factory keeps the references it
     * is given when it is created.
     */
    private void initialize(final FreePassModule freePassModuleParam,
        final UserComponent userComponentParam) {
      this.clubRepoProvider = new ClubRepoProvider(userComponentParam);
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      this.freePassPresenterProvider = DoubleCheck.provider(FreePassModule_ProvideFreePassPresenterFactory.create(freePassModuleParam, clubRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(FreePassFragment freePassFragment) {
      injectFreePassFragment(freePassFragment);
    }

    @CanIgnoreReturnValue
    private FreePassFragment injectFreePassFragment(FreePassFragment instance) {
      FreePassFragment_MembersInjector.injectPresenter(instance, freePassPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts UserComponent.getClubRepo to Provider; a null result throws NullPointerException on
     * each get().
     */
    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent userComponent;

      ClubRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClubRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClubRepo());
      }
    }

    /**
     * Adapts UserComponent.getAnalytics to Provider; a null result throws NullPointerException on
     * each get().
     */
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
  }
}
