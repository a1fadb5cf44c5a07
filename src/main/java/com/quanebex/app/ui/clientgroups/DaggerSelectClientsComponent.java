/*
 * Builds the component for selecting clients. The Builder requires a SelectClientsModule and a
 * UserComponent, and build() creates the component, which adapts the UserComponent's session,
 * clients repository and client group repository into providers. These feed the select-clients
 * presenter factory, wrapped in DoubleCheck so that one presenter is created per component and
 * shared by every injected fragment. inject() writes that presenter into a SelectClientsFragment
 * through the fragment's member injector.
 */
package com.quanebex.app.ui.clientgroups;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClientGroupRepo;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSelectClientsComponent {
  private DaggerSelectClientsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelectClientsModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder selectClientsModule(SelectClientsModule module) {
      // Null is refused here with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public SelectClientsComponent build() {
      // Throws IllegalStateException if the module was never set; the module has no default here.
      Preconditions.checkBuilderRequirement(module, SelectClientsModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SelectClientsComponentImpl(module, userComponent);
    }
  }

  private static final class SelectClientsComponentImpl implements SelectClientsComponent {
    private final SelectClientsComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<ClientGroupRepo> clientGroupRepoProvider;

    private Provider<SelectClientsPresenter> presenterProvider;

    private SelectClientsComponentImpl(SelectClientsModule module,
        UserComponent userComponentParam) {
      initialize(module, userComponentParam);

    }

    private void initialize(final SelectClientsModule module,
        final UserComponent userComponentParam) {
      // The adapters only store the UserComponent; the three lookups happen inside the presenter
      // factory's get().
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.clientsRepoProvider = new ClientsRepoProvider(userComponentParam);
      this.clientGroupRepoProvider = new ClientGroupRepoProvider(userComponentParam);
      // Dependencies go to the factory in the order session, clients repository, group repository,
      // matching the create-custom-group component; DoubleCheck caches the first presenter built.
      this.presenterProvider = DoubleCheck.provider(SelectClientsModule_ProvideSelectClientsPresenterFactory.create(module, userSessionProvider, clientsRepoProvider, clientGroupRepoProvider));
    }

    @Override
    public void inject(SelectClientsFragment fragment) {
      injectSelectClientsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SelectClientsFragment injectSelectClientsFragment(SelectClientsFragment instance) {
      // The first call creates the presenter, and later calls reuse it.
      SelectClientsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Fails with NullPointerException if the UserComponent has no session.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class ClientsRepoProvider implements Provider<ClientsRepo> {
      private final UserComponent userComponent;

      ClientsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientsRepo get() {
        // Each call asks the UserComponent again; only the presenter above is cached.
        return Preconditions.checkNotNullFromComponent(userComponent.getClientsRepo());
      }
    }

    private static final class ClientGroupRepoProvider implements Provider<ClientGroupRepo> {
      private final UserComponent userComponent;

      ClientGroupRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientGroupRepo get() {
        // A null from the UserComponent is turned into a NullPointerException before it reaches
        // the presenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getClientGroupRepo());
      }
    }
  }
}
