/*
 * Assembles the club-members object graph. A Builder collects a ClubMembersModule and a
 * UserComponent, and build() creates ClubMembersComponentImpl. The implementation turns three
 * UserComponent getters (session, member repo, coach repo) into providers and feeds them to the
 * presenter factory. It caches the presenter with DoubleCheck, so every fragment injected through
 * one component instance gets the same presenter. userComponent(...) must be called before
 * build(); the module may be left out.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.MemberRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClubMembersComponent {
  private DaggerClubMembersComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until clubMembersModule is called; build() then supplies a default.
     */
    private ClubMembersModule module;

    /**
     * Required; build() fails if this is still null.
     */
    private UserComponent userComponent;

    private Builder() {
    }

    public ClubMembersComponent build() {
      // Unlike the other builders here, this one makes the module optional: without
      // clubMembersModule, a fresh ClubMembersModule is used.
      if (module == null) {
        this.module = new ClubMembersModule();
      }
      // checkBuilderRequirement throws IllegalStateException when userComponent(...) was never
      // called. It is checked after the module default, so a missing user component still fails
      // even though the module was filled in.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ClubMembersComponentImpl(module, userComponent);
    }

    public Builder clubMembersModule(ClubMembersModule module) {
      // A null argument throws NullPointerException here rather than selecting the default module;
      // to get the default, don't call this method at all.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  /**
   * Holds one set of providers per build() call, so two components built separately each cache
   * their own presenter.
   */
  private static final class ClubMembersComponentImpl implements ClubMembersComponent {
    private final ClubMembersComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<MemberRepo> memberRepoProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<ClubMembersPresenter> presenterProvider;

    private ClubMembersComponentImpl(ClubMembersModule module, UserComponent userComponent) {
      initialize(module, userComponent);
    }

    /**
     * The dependency providers must be assigned before the factory is created, because create()
     * captures the current field values; creating the presenter provider first would capture
     * nulls.
     */
    private void initialize(final ClubMembersModule module, final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.memberRepoProvider = new MemberRepoProvider(userComponent);
      this.coachRepoProvider = new CoachRepoProvider(userComponent);
      // DoubleCheck.provider builds the presenter on the first get() and returns that same
      // instance afterwards, guarding creation with double-checked locking.
      this.presenterProvider = DoubleCheck.provider(ClubMembersModule_ProvideClubMembersPresenterFactory.create(module, userSessionProvider, memberRepoProvider, coachRepoProvider));
    }

    @Override
    public void inject(ClubMembersFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ClubMembersFragment injectFragment(ClubMembersFragment instance) {
      // Calls the static injector directly with the cached presenter, so no MembersInjector object
      // is created per injection.
      ClubMembersFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts UserComponent.getUserSession to a Provider; each get() asks the user component again.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // checkNotNullFromComponent throws NullPointerException if the user component returns
        // null.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class MemberRepoProvider implements Provider<MemberRepo> {
      private final UserComponent userComponent;

      MemberRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MemberRepo get() {
        // Same null rule: a null MemberRepo from the user component fails here.
        return Preconditions.checkNotNullFromComponent(userComponent.getMemberRepo());
      }
    }

    private static final class CoachRepoProvider implements Provider<CoachRepo> {
      private final UserComponent userComponent;

      CoachRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CoachRepo get() {
        // Same null rule for CoachRepo.
        return Preconditions.checkNotNullFromComponent(userComponent.getCoachRepo());
      }
    }
  }
}
