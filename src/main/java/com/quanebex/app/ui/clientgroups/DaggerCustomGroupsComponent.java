/*
 * Wires the custom groups list screen. The Builder takes an optional CustomGroupsModule and a
 * required UserComponent. The built component memoises one CustomGroupsPresenter, which inject()
 * places into each CustomGroupsFragment. The presenter factory gets the client group repository
 * and the user session through adapters that call the UserComponent only when the presenter is
 * first created. Unlike the other client group components, no module has to be supplied.
 */
package com.quanebex.app.ui.clientgroups;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClientGroupRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCustomGroupsComponent {
  private DaggerCustomGroupsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomGroupsModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder customGroupsModule(CustomGroupsModule module) {
      // Passing null throws at once, but omitting the call is allowed, as build() supplies a
      // default.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public CustomGroupsComponent build() {
      // A missing module is replaced by a new CustomGroupsModule, so only the UserComponent is
      // mandatory: builder().userComponent(uc).build() succeeds, while builder().build() throws
      // IllegalStateException.
      if (module == null) {
        this.module = new CustomGroupsModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new CustomGroupsComponentImpl(module, userComponent);
    }
  }

  private static final class CustomGroupsComponentImpl implements CustomGroupsComponent {
    private final CustomGroupsComponentImpl self = this;

    private Provider<ClientGroupRepo> clientGroupRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<CustomGroupsPresenter> presenterProvider;

    private CustomGroupsComponentImpl(CustomGroupsModule module, UserComponent userComponentParam) {
      initialize(module, userComponentParam);

    }

    private void initialize(final CustomGroupsModule module,
        final UserComponent userComponentParam) {
      this.clientGroupRepoProvider = new ClientGroupRepoProvider(userComponentParam);
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      // DoubleCheck ensures providePresenter runs once per component, even when inject() is called
      // for several fragments.
      this.presenterProvider = DoubleCheck.provider(CustomGroupsModule_ProvideCustomGroupsPresenterFactory.create(module, clientGroupRepoProvider, userSessionProvider));
    }

    @Override
    public void inject(CustomGroupsFragment fragment) {
      injectCustomGroupsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CustomGroupsFragment injectCustomGroupsFragment(CustomGroupsFragment instance) {
      // Sets only the presenter, the single field the fragment's member injector handles.
      CustomGroupsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class ClientGroupRepoProvider implements Provider<ClientGroupRepo> {
      private final UserComponent userComponent;

      ClientGroupRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClientGroupRepo get() {
        // A null repository from the UserComponent throws NullPointerException when the presenter
        // is created.
        return Preconditions.checkNotNullFromComponent(userComponent.getClientGroupRepo());
      }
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
  }
}
