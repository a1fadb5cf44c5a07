/*
 * Builds the component that injects a ClientsTabLastFilterFragment with its presenter. The Builder
 * must receive both a ClientsTabLastFilterModule and a parent UserComponent before build, and each
 * setter rejects null at once. The presenter comes from the module's factory, which takes a single
 * analytics provider, and DoubleCheck keeps it, so every injection through one component instance
 * sees the same presenter.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClientsTabLastFilterComponent {
  private DaggerClientsTabLastFilterComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClientsTabLastFilterModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * Calling this setter twice keeps only the last module passed.
     */
    public Builder clientsTabLastFilterModule(ClientsTabLastFilterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public ClientsTabLastFilterComponent build() {
      Preconditions.checkBuilderRequirement(module, ClientsTabLastFilterModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClientsTabLastFilterComponentImpl(module, component);
    }
  }

  /**
   * Needs the parent only during initialize, so it keeps no UserComponent field of its own.
   */
  private static final class ClientsTabLastFilterComponentImpl implements ClientsTabLastFilterComponent {
    private final ClientsTabLastFilterComponentImpl self = this;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientsTabLastFilterPresenter> presenter;

    private ClientsTabLastFilterComponentImpl(ClientsTabLastFilterModule module,
        UserComponent component) {

      initialize(module, component);
    }

    private void initialize(final ClientsTabLastFilterModule module,
        final UserComponent component) {
      this.analyticsProvider = new AnalyticsProvider(component);
      // Analytics is the only dependency handed to the factory. Its provider is not asked until
      // the presenter is first created.
      this.presenter = DoubleCheck.provider(ClientsTabLastFilterModule_ProvideClientsTabLastFilterPresenterFactory.create(module, analyticsProvider));
    }

    @Override
    public void inject(ClientsTabLastFilterFragment clientsTabLastFilterFragment) {
      injectClientsTabLastFilterFragment(clientsTabLastFilterFragment);
    }

    @CanIgnoreReturnValue
    private ClientsTabLastFilterFragment injectClientsTabLastFilterFragment(
        ClientsTabLastFilterFragment instance) {
      // presenter.get() creates the presenter on the first injection and returns the stored one
      // afterwards.
      ClientsTabLastFilterFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    /**
     * Calls component.getAnalytics() on every get() and keeps no result.
     */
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
