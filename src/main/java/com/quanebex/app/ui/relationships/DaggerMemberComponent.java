/*
 * Assembles the member-details object graph. A Builder collects a required MemberModule and a
 * required UserComponent, and build() creates MemberComponentImpl. The implementation wraps the
 * user component's session and coach repo as providers and passes them to
 * MemberModule_ProvideMemberPresenterFactory. It caches the resulting MemberDetailsPresenter with
 * DoubleCheck, so fragments injected through one component share one presenter.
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
public final class DaggerMemberComponent {
  private DaggerMemberComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; build() fails with IllegalStateException if memberModule was never called.
     */
    private MemberModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public MemberComponent build() {
      // No default module is created here, so the component gets exactly what memberModule stored.
      Preconditions.checkBuilderRequirement(module, MemberModule.class);
      // Checked after the module, so a builder missing both reports the module first.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new MemberComponentImpl(module, userComponent);
    }

    public Builder memberModule(MemberModule module) {
      // Null is refused with NullPointerException, not stored.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  /**
   * Each build() produces a fresh instance, so presenters are shared only within one component.
   */
  private static final class MemberComponentImpl implements MemberComponent {
    private final MemberComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<CoachRepo> coachRepoProvider;

    private Provider<MemberDetailsPresenter> presenterProvider;

    private MemberComponentImpl(MemberModule module, UserComponent userComponent) {
      initialize(module, userComponent);
    }

    /**
     * Providers are assigned first because the factory captures these field values when created.
     */
    private void initialize(final MemberModule module, final UserComponent userComponent) {
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.coachRepoProvider = new CoachRepoProvider(userComponent);
      // DoubleCheck turns the factory into a provider that builds the presenter once and reuses
      // it.
      this.presenterProvider = DoubleCheck.provider(MemberModule_ProvideMemberPresenterFactory.create(module, userSessionProvider, coachRepoProvider));
    }

    @Override
    public void inject(MemberDetailsFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MemberDetailsFragment injectFragment(MemberDetailsFragment instance) {
      // Hands the cached presenter to the static injector; repeated injections reuse the same
      // presenter.
      MemberDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Fetches the session anew on each get(); a null result throws NullPointerException.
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
        // Fetches the coach repo anew on each get(), with the same null check.
        return Preconditions.checkNotNullFromComponent(userComponent.getCoachRepo());
      }
    }
  }
}
