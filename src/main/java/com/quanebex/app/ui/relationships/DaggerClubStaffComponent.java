/*
 * Assembles the club-staff object graph. A Builder collects a ClubStaffModule and a UserComponent,
 * both of which are required, and build() creates ClubStaffComponentImpl. The implementation
 * exposes the user component's session and staff repo as providers, feeds them to the presenter
 * factory, and caches the presenter with DoubleCheck. Each ClubStaffFragment injected through one
 * component instance therefore receives the same presenter.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClubStaffComponent {
  private DaggerClubStaffComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; no default is created, so it must be set through clubStaffModule.
     */
    private ClubStaffModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public ClubStaffComponent build() {
      // No default module is created here, so the component gets exactly what clubStaffModule
      // stored.
      Preconditions.checkBuilderRequirement(module, ClubStaffModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ClubStaffComponentImpl(module, userComponent);
    }

    public Builder clubStaffModule(ClubStaffModule module) {
      // Null throws NullPointerException immediately, so an unset module is only possible by never
      // calling this.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  /**
   * One instance per build() call; its DoubleCheck provider owns the presenter for that component.
   */
  private static final class ClubStaffComponentImpl implements ClubStaffComponent {
    private final ClubStaffComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<StaffRepo> staffRepoProvider;

    private Provider<ClubStaffPresenter> presenterProvider;

    private ClubStaffComponentImpl(ClubStaffModule module, UserComponent userComponent) {
      initialize(module, userComponent);
    }

    /**
     * Providers are created before the factory because create() reads these fields; reversing the
     * order would pass nulls into the factory.
     */
    private void initialize(final ClubStaffModule module, final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.staffRepoProvider = new StaffRepoProvider(userComponent);
      // DoubleCheck keeps the first presenter built and returns it on later calls.
      this.presenterProvider = DoubleCheck.provider(ClubStaffModule_ProvideClubStaffPresenterFactory.create(module, userSessionProvider, staffRepoProvider));
    }

    @Override
    public void inject(ClubStaffFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ClubStaffFragment injectFragment(ClubStaffFragment instance) {
      // Injects the cached presenter through the static helper, skipping the MembersInjector
      // instance.
      ClubStaffFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Re-reads the session on each get(); a null from the user component throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class StaffRepoProvider implements Provider<StaffRepo> {
      private final UserComponent userComponent;

      StaffRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StaffRepo get() {
        // Re-reads the staff repo on each get(), with the same null check.
        return Preconditions.checkNotNullFromComponent(userComponent.getStaffRepo());
      }
    }
  }
}
