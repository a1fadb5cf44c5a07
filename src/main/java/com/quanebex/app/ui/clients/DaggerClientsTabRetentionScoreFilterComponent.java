/*
 * Builds the component that injects a ClientsTabRetentionScoreFilterFragment with a presenter. A
 * Builder gathers the ClientsTabRetentionScoreFilterModule and the parent UserComponent, and build
 * fails unless both were given. The presenter factory,
 * ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory, receives only
 * an analytics provider. DoubleCheck wraps it, so one presenter is shared by all injections
 * through a single component.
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
public final class DaggerClientsTabRetentionScoreFilterComponent {
  private DaggerClientsTabRetentionScoreFilterComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClientsTabRetentionScoreFilterModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException and returns the same builder, so calls can be
     * chained.
     */
    public Builder clientsTabRetentionScoreFilterModule(ClientsTabRetentionScoreFilterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The module is checked before the parent component, so when both are missing the error names
     * the module class.
     */
    public ClientsTabRetentionScoreFilterComponent build() {
      Preconditions.checkBuilderRequirement(module, ClientsTabRetentionScoreFilterModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClientsTabRetentionScoreFilterComponentImpl(module, component);
    }
  }

  private static final class ClientsTabRetentionScoreFilterComponentImpl implements ClientsTabRetentionScoreFilterComponent {
    private final ClientsTabRetentionScoreFilterComponentImpl self = this;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientsTabRetentionScoreFilterPresenter> presenter;

    /**
     * Passes both arguments straight to initialize and keeps neither, because injection reads
     * nothing from the parent.
     */
    private ClientsTabRetentionScoreFilterComponentImpl(
        ClientsTabRetentionScoreFilterModule module, UserComponent component) {

      initialize(module, component);
    }

    private void initialize(final ClientsTabRetentionScoreFilterModule module,
        final UserComponent component) {
      this.analyticsProvider = new AnalyticsProvider(component);
      // The factory is created with the module and the forwarding provider only. Nothing is built
      // until presenter.get() runs.
      this.presenter = DoubleCheck.provider(ClientsTabRetentionScoreFilterModule_ProvideClientsGoalProgressPresenterFactory.create(module, analyticsProvider));
    }

    @Override
    public void inject(ClientsTabRetentionScoreFilterFragment clientsTabRentionFragment) {
      injectClientsTabRetentionScoreFilterFragment(clientsTabRentionFragment);
    }

    @CanIgnoreReturnValue
    private ClientsTabRetentionScoreFilterFragment injectClientsTabRetentionScoreFilterFragment(
        ClientsTabRetentionScoreFilterFragment instance) {
      // Only the presenter is injected. The first call creates it and stores it for the life of
      // this component.
      ClientsTabRetentionScoreFilterFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    /**
     * Forwards to component.getAnalytics() each time get() is called.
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
