/*
 * Builds the component that gives a ClientsGoalProgressFragment a presenter and a user session.
 * The Builder takes a ClientsGoalProgressModule and a parent UserComponent, and build stops unless
 * both were set. The presenter comes from the module's factory, fed by an analytics provider, and
 * DoubleCheck keeps one per component. The session is fetched from the parent again on every
 * inject call.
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
public final class DaggerClientsGoalProgressComponent {
  private DaggerClientsGoalProgressComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClientsGoalProgressModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder clientsGoalProgressModule(ClientsGoalProgressModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when clientsGoalProgressModule or
     * userComponent was never called. The module is checked first, so it is the one reported when
     * both are missing.
     */
    public ClientsGoalProgressComponent build() {
      Preconditions.checkBuilderRequirement(module, ClientsGoalProgressModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClientsGoalProgressComponentImpl(module, component);
    }
  }

  private static final class ClientsGoalProgressComponentImpl implements ClientsGoalProgressComponent {
    private final ClientsGoalProgressComponentImpl self = this;

    /**
     * Kept as a field because injection reads the session from the parent at inject time, not only
     * during initialize.
     */
    private final UserComponent component;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientsGoalProgressPresenter> presenter;

    private ClientsGoalProgressComponentImpl(ClientsGoalProgressModule module,
        UserComponent component) {
      this.component = component;
      initialize(module, component);
    }

    private void initialize(final ClientsGoalProgressModule module,
        final UserComponent component) {
      this.analyticsProvider = new AnalyticsProvider(component);
      // Only analytics feeds the presenter. The session is not routed through a provider in this
      // component.
      this.presenter = DoubleCheck.provider(ClientsGoalProgressModule_ProvideClientsGoalProgressPresenterFactory.create(module, analyticsProvider));
    }

    @Override
    public void inject(ClientsGoalProgressFragment clientsGoalProgressFragment) {
      injectClientsGoalProgressFragment(clientsGoalProgressFragment);
    }

    @CanIgnoreReturnValue
    private ClientsGoalProgressFragment injectClientsGoalProgressFragment(
        ClientsGoalProgressFragment instance) {
      // The presenter is injected before the session. The first call creates and stores the
      // presenter, and later calls reuse it.
      ClientsGoalProgressFragment_MembersInjector.injectPresenter(instance, presenter.get());
      // Not stored: each inject asks the parent for the session again, and a null session throws
      // NullPointerException.
      ClientsGoalProgressFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }

    /**
     * Forwards each get to the parent's getAnalytics and keeps no result.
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
