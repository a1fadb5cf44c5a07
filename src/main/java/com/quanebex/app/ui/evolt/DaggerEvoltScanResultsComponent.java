/*
 * Assembles the dependencies for an EvoltScanResultsFragment. A builder collects an
 * EvoltScanResultsModule and a UserComponent. The built component wraps the UserComponent's
 * session, repository and analytics getters in providers and passes them to the module's presenter
 * factory. inject() then writes that presenter and the current user session into the fragment.
 * Both builder inputs are required, and each dependency is read from the UserComponent only when a
 * provider or inject() asks for it.
 */
package com.quanebex.app.ui.evolt;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;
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
    "ProtoFieldNullComparison"
})
public final class DaggerEvoltScanResultsComponent {
  private DaggerEvoltScanResultsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EvoltScanResultsModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder evoltScanResultsModule(EvoltScanResultsModule module) {
      // Passing null throws a NullPointerException here. A module that was never set fails later,
      // in build(), with an IllegalStateException instead.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public EvoltScanResultsComponent build() {
      // Both inputs are mandatory. Unlike DaggerEvoltScansComponent's builder, no default module
      // is created, so build() throws IllegalStateException naming whichever class was never
      // supplied.
      Preconditions.checkBuilderRequirement(module, EvoltScanResultsModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new EvoltScanResultsComponentImpl(module, component);
    }
  }

  private static final class EvoltScanResultsComponentImpl implements EvoltScanResultsComponent {
    private final EvoltScanResultsComponentImpl self = this;

    private final UserComponent userComponent;

    private Provider<UserSession> userSessionProvider;

    private Provider<EvoltRepo> evoltRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<EvoltScanResultsPresenter> presenterProvider;

    /**
     * The UserComponent is kept in a field because injectEvoltScanResultsFragment reads the
     * session from it directly, outside any provider.
     */
    private EvoltScanResultsComponentImpl(EvoltScanResultsModule module, UserComponent component) {
      this.userComponent = component;

      initialize(module, component);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EvoltScanResultsModule module, final UserComponent component) {
      // The three providers must exist before the presenter factory is created, because the
      // factory captures these provider objects and calls get() on them only when the presenter is
      // first needed.
      this.userSessionProvider = new UserSessionProvider(component);
      this.evoltRepoProvider = new EvoltRepoProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      // DoubleCheck memoizes the factory. The first get() builds the presenter, and every later
      // injection through this component instance receives that same presenter.
      this.presenterProvider = DoubleCheck.provider(EvoltScanResultsModule_ProvideEvoltScanResultsPresenterFactory.create(module, userSessionProvider, evoltRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(EvoltScanResultsFragment fragment) {
      injectEvoltScanResultsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EvoltScanResultsFragment injectEvoltScanResultsFragment(EvoltScanResultsFragment instance) {
      // The presenter comes from the memoized provider. The session is fetched from the
      // UserComponent again on every injection, and a null session throws NullPointerException.
      EvoltScanResultsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      EvoltScanResultsFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    /**
     * Queries the UserComponent on every get() without caching. A null return becomes a
     * NullPointerException instead of a null dependency.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class EvoltRepoProvider implements Provider<EvoltRepo> {
      private final UserComponent component;

      EvoltRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public EvoltRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getEvoltRepo());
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
  }
}
