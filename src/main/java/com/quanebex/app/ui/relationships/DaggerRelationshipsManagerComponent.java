/*
 * Assembles the relationships-manager object graph. A Builder collects a required
 * RelationshipsManagerModule and a required UserComponent, and build() creates
 * RelationshipsManagerComponentImpl. The implementation wraps the user component's session and
 * coach repo as providers and hands them to the presenter factory. It caches the resulting
 * RelationshipsManagerPresenter with DoubleCheck, so each fragment injected through one component
 * instance receives the same presenter.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerRelationshipsManagerComponent {
  private DaggerRelationshipsManagerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; there is no fallback module.
     */
    private RelationshipsManagerModule module;

    /**
     * Source of the session and coach repo; required by build().
     */
    private UserComponent userComponent;

    private Builder() {
    }

    public RelationshipsManagerComponent build() {
      // No default module is created here, so the component gets exactly what
      // relationshipsManagerModule stored.
      Preconditions.checkBuilderRequirement(module, RelationshipsManagerModule.class);
      // Throws IllegalStateException if userComponent(...) was never called; the module check runs
      // first.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new RelationshipsManagerComponentImpl(module, userComponent);
    }

    public Builder relationshipsManagerModule(RelationshipsManagerModule module) {
      // Passing null throws NullPointerException at once.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  /**
   * Holds one presenter cache per build() call.
   */
  private static final class RelationshipsManagerComponentImpl implements RelationshipsManagerComponent {
    private final RelationshipsManagerComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<RelationshipsManagerPresenter> presenterProvider;

    private RelationshipsManagerComponentImpl(RelationshipsManagerModule module,
        UserComponent userComponent) {
      initialize(module, userComponent);
    }

    /**
     * The session and coach-repo providers must exist before the factory is made, since create()
     * captures them by value.
     */
    private void initialize(final RelationshipsManagerModule module,
        final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.coachRepoProvider = new CoachRepoProvider(userComponent);
      // DoubleCheck builds the presenter on first demand and returns that instance on every later
      // get().
      this.presenterProvider = DoubleCheck.provider(RelationshipsManagerModule_ProvideRelationshipsManagerPresenterFactory.create(module, userSessionProvider, coachRepoProvider));
    }

    @Override
    public void inject(RelationshipsManagerFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RelationshipsManagerFragment injectFragment(RelationshipsManagerFragment instance) {
      // Injects through the static helper with the cached presenter, so every fragment injected
      // here shares it.
      RelationshipsManagerFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Each get() calls the user component again; a null session throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class CoachRepoProvider implements Provider<CoachRepo> {
      private final UserComponent userComponent;

      CoachRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CoachRepo get() {
        // Each get() calls the user component again; a null CoachRepo throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getCoachRepo());
      }
    }
  }
}
