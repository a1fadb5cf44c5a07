/*
 * Assembles the club schedule dependency graph from a ClubScheduleModule and a parent
 * UserComponent, and injects ClubScheduleFragment instances. Both inputs must be given to the
 * Builder before build(), which otherwise throws. Inside the component, UserSession and
 * ClubSessionRepo are pulled from the UserComponent on demand. The presenter is created once per
 * component through DoubleCheck and then reused for each injected fragment.
 */
package com.quanebex.app.ui.clubschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClubSessionRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClubScheduleComponent {
  private DaggerClubScheduleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClubScheduleModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder clubScheduleModule(ClubScheduleModule module) {
      // Passing null fails at once rather than at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ClubScheduleComponent build() {
      // Throws, naming the missing class, if either setter was never called.
      Preconditions.checkBuilderRequirement(module, ClubScheduleModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClubScheduleComponentImpl(module, component);
    }
  }

  private static final class ClubScheduleComponentImpl implements ClubScheduleComponent {
    private final UserComponent component;

    private final ClubScheduleComponentImpl self = this;

    private Provider<ClubSchedulePresenter> clubSchedulePresenterProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClubSessionRepo> clubSessionRepoProvider;

    private ClubScheduleComponentImpl(ClubScheduleModule module, UserComponent component) {
      this.component = component;

      initialize(module, component);

    }

    private void initialize(final ClubScheduleModule module, final UserComponent component) {
      this.userSessionProvider = new UserSessionProvider(component);
      this.clubSessionRepoProvider = new ClubSessionRepoProvider(component);
      // DoubleCheck caches the first presenter it builds, so every fragment injected through this
      // component instance gets the same one. The session and repo providers are wired first
      // because the factory takes them as inputs.
      this.clubSchedulePresenterProvider = DoubleCheck.provider(ClubScheduleModule_ProvideClubSchedulePresenterFactory.create(module, userSessionProvider, clubSessionRepoProvider));
    }

    @Override
    public void inject(ClubScheduleFragment fragment) {
      injectClubScheduleFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ClubScheduleFragment injectClubScheduleFragment(ClubScheduleFragment instance) {
      ClubScheduleFragment_MembersInjector.injectPresenter(instance, clubSchedulePresenterProvider.get());
      // The session is read straight from the parent here rather than through userSessionProvider,
      // and a null from getUserSession throws.
      ClubScheduleFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // Asks the parent component on every call, with no caching, and throws if the parent
        // returns null.
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class ClubSessionRepoProvider implements Provider<ClubSessionRepo> {
      private final UserComponent component;

      ClubSessionRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClubSessionRepo get() {
        // The repo uses the same on-demand lookup, and a null from the parent throws.
        return Preconditions.checkNotNullFromComponent(component.getClubSessionRepo());
      }
    }
  }
}
