/*
 * Builds the component that injects a ClientsTabGoalsFilterFragment with its presenter and the
 * user session. The Builder needs a ClientsTabGoalsFilterModule and a parent UserComponent before
 * build will succeed. Three forwarding providers, for analytics, the client group repository and
 * the session, read from the parent on every get. Together they feed the module's presenter
 * factory, which DoubleCheck wraps so the presenter is made once per component. The fragment's own
 * session is read from the parent on each inject.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClientGroupRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClientsTabGoalsFilterComponent {
  private DaggerClientsTabGoalsFilterComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClientsTabGoalsFilterModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder clientsTabGoalsFilterModule(ClientsTabGoalsFilterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both checks run before the constructor, so a half-set builder never yields a component. The
     * module is checked first.
     */
    public ClientsTabGoalsFilterComponent build() {
      Preconditions.checkBuilderRequirement(module, ClientsTabGoalsFilterModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClientsTabGoalsFilterComponentImpl(module, component);
    }
  }

  private static final class ClientsTabGoalsFilterComponentImpl implements ClientsTabGoalsFilterComponent {
    private final ClientsTabGoalsFilterComponentImpl self = this;

    /**
     * Kept for the direct session lookup during injection; each provider keeps its own reference
     * to the same parent.
     */
    private final UserComponent component;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientGroupRepo> clientGroupRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClientsTabGoalsFilterPresenter> presenter;

    private ClientsTabGoalsFilterComponentImpl(ClientsTabGoalsFilterModule module,
        UserComponent component) {
      this.component = component;
      initialize(module, component);
    }

    private void initialize(final ClientsTabGoalsFilterModule module,
        final UserComponent component) {
      this.analyticsProvider = new AnalyticsProvider(component);
      this.clientGroupRepoProvider = new ClientGroupRepoProvider(component);
      this.userSessionProvider = new UserSessionProvider(component);
      // The provider order here matches the factory's create parameters: analytics, group
      // repository, session. Because DoubleCheck wraps the factory, the three are read from the
      // parent only when the presenter is first needed.
      this.presenter = DoubleCheck.provider(ClientsTabGoalsFilterModule_ProvideClientsTabGoalsFilterPresenterFactory.create(module, analyticsProvider, clientGroupRepoProvider, userSessionProvider));
    }

    @Override
    public void inject(ClientsTabGoalsFilterFragment clientsTabGoalsFilterFragment) {
      injectClientsTabGoalsFilterFragment(clientsTabGoalsFilterFragment);
    }

    @CanIgnoreReturnValue
    private ClientsTabGoalsFilterFragment injectClientsTabGoalsFilterFragment(
        ClientsTabGoalsFilterFragment instance) {
      // The first call builds and stores the presenter. Fragments injected later by this component
      // share it.
      ClientsTabGoalsFilterFragment_MembersInjector.injectPresenter(instance, presenter.get());
      // The fragment takes its session from the component directly, while the presenter gets one
      // through userSessionProvider. Both end up calling component.getUserSession().
      ClientsTabGoalsFilterFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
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

    /**
     * Forwards to the parent's getClientGroupRepo on each get. A null result throws
     * NullPointerException.
     */
    private static final class ClientGroupRepoProvider implements Provider<ClientGroupRepo> {
      private final UserComponent component;

      ClientGroupRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClientGroupRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getClientGroupRepo());
      }
    }

    /**
     * Used only to feed the presenter factory; fragment injection reads the session from the
     * parent directly.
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
  }
}
