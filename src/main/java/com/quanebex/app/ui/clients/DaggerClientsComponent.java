/*
 * Builds the Dagger component that injects a ClientsFragment with its presenter. A Builder
 * collects a ClientsModule and a parent UserComponent, and build checks that both are set. The
 * component wires two forwarding providers, for the clients repository and analytics, into the
 * module's presenter factory. That factory is wrapped in DoubleCheck, so the first inject call
 * creates the presenter and every later inject on the same component gets that same instance; each
 * component made by build has its own presenter.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClientsComponent {
  private DaggerClientsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClientsModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder clientsModule(ClientsModule module) {
      // A null module is refused here with a NullPointerException, so the check in build only
      // catches a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both clientsModule and userComponent must have been called first, because
     * checkBuilderRequirement throws if either field is still null.
     */
    public ClientsComponent build() {
      Preconditions.checkBuilderRequirement(module, ClientsModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClientsComponentImpl(module, component);
    }
  }

  private static final class ClientsComponentImpl implements ClientsComponent {
    private final ClientsComponentImpl self = this;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientsPresenter> presenter;

    private ClientsComponentImpl(ClientsModule module, UserComponent component) {

      initialize(module, component);
    }

    private void initialize(final ClientsModule module, final UserComponent component) {
      this.clientsRepoProvider = new ClientsRepoProvider(component);
      this.analyticsProvider = new AnalyticsProvider(component);
      // DoubleCheck stores the factory's result, so the repository and analytics providers are
      // asked only on the first presenter.get(), not on each injection.
      this.presenter = DoubleCheck.provider(ClientsModule_ProvideClientsPresenterFactory.create(module, clientsRepoProvider, analyticsProvider));
    }

    @Override
    public void inject(ClientsFragment clientsFragment) {
      injectClientsFragment(clientsFragment);
    }

    @CanIgnoreReturnValue
    private ClientsFragment injectClientsFragment(ClientsFragment instance) {
      // The first presenter.get() builds the presenter. Fragments injected later by this component
      // get the stored instance.
      ClientsFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    /**
     * Forwards to the parent UserComponent on each get and keeps nothing. A null repository from
     * the parent throws a NullPointerException here.
     */
    private static final class ClientsRepoProvider implements Provider<ClientsRepo> {
      private final UserComponent component;

      ClientsRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClientsRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getClientsRepo());
      }
    }

    /**
     * Same forwarding pattern as ClientsRepoProvider, applied to analytics.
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
