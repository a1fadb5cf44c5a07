/*
 * Builds a RelinkMembershipComponent from a required RelinkMembershipModule and a required
 * UserComponent. Its implementation turns the UserComponent's user session and membership repo
 * getters into providers and passes both to the presenter factory. DoubleCheck around that factory
 * gives one presenter per component. Injection into a RelinkMembershipFragment sets that presenter
 * and a session read directly from the UserComponent.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MembershipRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerRelinkMembershipComponent {
  private DaggerRelinkMembershipComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RelinkMembershipModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder relinkMembershipModule(RelinkMembershipModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public RelinkMembershipComponent build() {
      // Build throws if either the module or the UserComponent was never supplied.
      Preconditions.checkBuilderRequirement(module, RelinkMembershipModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new RelinkMembershipComponentImpl(module, component);
    }
  }

  private static final class RelinkMembershipComponentImpl implements RelinkMembershipComponent {
    /**
     * Kept so injection can call getUserSession directly at inject time.
     */
    private final UserComponent userComponent;

    private final RelinkMembershipComponentImpl relinkMembershipComponentImpl = this;

    /**
     * Each get on this provider calls getUserSession again, since the provider class stores only
     * the UserComponent.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<MembershipRepo> membershipRepoProvider;

    private Provider<RelinkMembershipPresenter> presenterProvider;

    private RelinkMembershipComponentImpl(RelinkMembershipModule module, UserComponent userComponent
        ) {
      this.userComponent = userComponent;
      initialize(module, userComponent);
    }

    private void initialize(final RelinkMembershipModule module,
        final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.membershipRepoProvider = new MembershipRepoProvider(userComponent);
      // The factory is run only on the first presenterProvider.get, so whatever session and repo
      // it reads are the ones current at that moment.
      this.presenterProvider = DoubleCheck.provider(RelinkMembershipModule_ProvideRelinkMembershipPresenterFactory.create(module, userSessionProvider, membershipRepoProvider));
    }

    @Override
    public void inject(RelinkMembershipFragment fragment) {
      injectRelinkMembershipFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RelinkMembershipFragment injectRelinkMembershipFragment(RelinkMembershipFragment instance
        ) {
      // The presenter is set first and the session second. The fragment's session comes from a
      // separate getUserSession() call, not from the provider handed to the presenter.
      RelinkMembershipFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // A null session from the UserComponent fails here with an exception.
      RelinkMembershipFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Fails with an exception if the UserComponent returns no session.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class MembershipRepoProvider implements Provider<MembershipRepo> {
      private final UserComponent userComponent;

      MembershipRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MembershipRepo get() {
        // Fails with an exception if the UserComponent returns no membership repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getMembershipRepo());
      }
    }
  }
}
