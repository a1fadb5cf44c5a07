/*
 * Builds the component for the custom group details screen from a CustomGroupDetailsModule and a
 * UserComponent, both required by build(). The component keeps the UserComponent itself as well as
 * provider adapters over it, because injection needs the user session twice. The presenter, built
 * lazily and memoised by DoubleCheck, receives one session, and another is written straight into
 * the fragment's userSession field. inject() sets the presenter before the session, and the
 * repositories and session are looked up on the UserComponent only when asked for.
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
public final class DaggerCustomGroupDetailsComponent {
  private DaggerCustomGroupDetailsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomGroupDetailsModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder customGroupDetailsModule(CustomGroupDetailsModule module) {
      // Rejects null immediately; a setter that is never called is reported by build() instead.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public CustomGroupDetailsComponent build() {
      // Throws IllegalStateException if either the module or the UserComponent was never supplied;
      // unlike the custom groups builder, there is no default module.
      Preconditions.checkBuilderRequirement(module, CustomGroupDetailsModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new CustomGroupDetailsComponentImpl(module, userComponent);
    }
  }

  private static final class CustomGroupDetailsComponentImpl implements CustomGroupDetailsComponent {
    private final UserComponent userComponent;

    private final CustomGroupDetailsComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClientGroupRepo> clientGroupRepoProvider;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<CustomGroupDetailsPresenter> presenterProvider;

    private CustomGroupDetailsComponentImpl(CustomGroupDetailsModule module,
        UserComponent userComponentParam) {
      // Stored before initialize so that injectCustomGroupDetailsFragment can read the session
      // directly, without going through a provider adapter.
      this.userComponent = userComponentParam;
      initialize(module, userComponentParam);

    }

    private void initialize(final CustomGroupDetailsModule module,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.clientGroupRepoProvider = new ClientGroupRepoProvider(userComponentParam);
      this.clientsRepoProvider = new ClientsRepoProvider(userComponentParam);
      // The factory's argument order is session, group repository, clients repository, which
      // differs from the create-group and select-clients components.
      this.presenterProvider = DoubleCheck.provider(CustomGroupDetailsModule_ProvideCustomGroupDetailsPresenterFactory.create(module, userSessionProvider, clientGroupRepoProvider, clientsRepoProvider));
    }

    @Override
    public void inject(CustomGroupDetailsFragment fragment) {
      injectCustomGroupDetailsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CustomGroupDetailsFragment injectCustomGroupDetailsFragment(
        CustomGroupDetailsFragment instance) {
      // The first get() builds and caches the presenter, pulling the session and both repositories
      // through the adapters; later fragments receive the same presenter.
      CustomGroupDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The session is fetched again from the UserComponent on every injection, and a null value
      // throws NullPointerException.
      CustomGroupDetailsFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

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

    private static final class ClientGroupRepoProvider implements Provider<ClientGroupRepo> {
      private final UserComponent userComponent;

      ClientGroupRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientGroupRepo get() {
        // Queried on every call, with no caching at this level.
        return Preconditions.checkNotNullFromComponent(userComponent.getClientGroupRepo());
      }
    }

    private static final class ClientsRepoProvider implements Provider<ClientsRepo> {
      private final UserComponent userComponent;

      ClientsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClientsRepo());
      }
    }
  }
}
