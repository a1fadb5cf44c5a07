/*
 * Assembles the object graph for the create-custom-group screen. A Builder collects a
 * CreateCustomGroupModule and a UserComponent, and build() checks that both are set before
 * constructing the component. The component adapts the UserComponent getters into providers, feeds
 * them to the presenter factory and memoises the result with DoubleCheck. Every fragment injected
 * through one component therefore gets the same presenter, which inject() writes into the
 * fragment's field. The user session and repositories are read from the UserComponent only when
 * the presenter is first built.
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
public final class DaggerCreateCustomGroupComponent {
  private DaggerCreateCustomGroupComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CreateCustomGroupModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder createCustomGroupModule(CreateCustomGroupModule module) {
      // Null is rejected here with NullPointerException; a setter that is never called is caught
      // later, by build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public CreateCustomGroupComponent build() {
      // Both inputs are required, and build() throws IllegalStateException naming the missing
      // class if either setter was skipped.
      Preconditions.checkBuilderRequirement(module, CreateCustomGroupModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new CreateCustomGroupComponentImpl(module, userComponent);
    }
  }

  private static final class CreateCustomGroupComponentImpl implements CreateCustomGroupComponent {
    private final CreateCustomGroupComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClientsRepo> clientsRepoProvider;

    private Provider<ClientGroupRepo> clientGroupRepoProvider;

    private Provider<CreateCustomGroupPresenter> presenterProvider;

    private CreateCustomGroupComponentImpl(CreateCustomGroupModule module,
        UserComponent userComponentParam) {
      initialize(module, userComponentParam);

    }

    private void initialize(final CreateCustomGroupModule module,
        final UserComponent userComponentParam) {
      // Each adapter only keeps the UserComponent reference, and nothing is fetched from it until
      // get() is called.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.clientsRepoProvider = new ClientsRepoProvider(userComponentParam);
      this.clientGroupRepoProvider = new ClientGroupRepoProvider(userComponentParam);
      // DoubleCheck locks around the first call, so the factory runs at most once per component
      // and later calls return the same presenter.
      this.presenterProvider = DoubleCheck.provider(CreateCustomGroupModule_ProvideCreateCustomGroupPresenterFactory.create(module, userSessionProvider, clientsRepoProvider, clientGroupRepoProvider));
    }

    @Override
    public void inject(CreateCustomGroupFragment fragment) {
      injectCreateCustomGroupFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CreateCustomGroupFragment injectCreateCustomGroupFragment(
        CreateCustomGroupFragment instance) {
      // Uses the memoised presenter rather than building a new one; the injector's own
      // injectMembers is bypassed.
      CreateCustomGroupFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Throws NullPointerException if the UserComponent yields null; these adapters are not
        // cached, so each get() asks the UserComponent again.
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
        return Preconditions.checkNotNullFromComponent(userComponent.getClientGroupRepo());
      }
    }
  }
}
