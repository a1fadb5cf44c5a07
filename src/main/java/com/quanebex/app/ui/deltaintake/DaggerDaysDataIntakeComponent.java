/*
 * Assembles the dependencies that give DaysDataIntakeFragment its presenter. Builder takes an
 * optional DaysDataIntakeModule and a required UserComponent. The implementation adapts the user
 * component's session and delta intake repo into providers for the presenter factory and wraps
 * that factory in DoubleCheck. inject() writes the resulting presenter into the fragment.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerDaysDataIntakeComponent {
  private DaggerDaysDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DaysDataIntakeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder daysDataIntakeModule(DaysDataIntakeModule module) {
      // Passing null throws right away, so the null check in build() only ever sees a module that
      // was never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public DaysDataIntakeComponent build() {
      if (module == null) {
        // No module supplied means a new DaysDataIntakeModule is created here.
        this.module = new DaysDataIntakeModule();
      }
      // Fails with an IllegalStateException if userComponent(...) was not called, since the
      // session and repo come only from it.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new DaysDataIntakeComponentImpl(module, userComponent);
    }
  }

  private static final class DaysDataIntakeComponentImpl implements DaysDataIntakeComponent {
    private final DaysDataIntakeComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<DaysDataIntakePresenter> daysDataIntakePresenterProvider;

    private DaysDataIntakeComponentImpl(DaysDataIntakeModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final DaysDataIntakeModule moduleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      // The arguments follow the factory's parameter order: module, session, then repo.
      // DoubleCheck makes the presenter a single instance per component.
      this.daysDataIntakePresenterProvider = DoubleCheck.provider(DaysDataIntakeModule_ProvideDaysDataIntakePresenterFactory.create(moduleParam, userSessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(DaysDataIntakeFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DaysDataIntakeFragment injectFragment(DaysDataIntakeFragment instance) {
      // The first inject on this component triggers presenter creation, which reads the session
      // and repo. Later injects reuse that presenter.
      DaysDataIntakeFragment_MembersInjector.injectPresenter(instance, daysDataIntakePresenterProvider.get());
      return instance;
    }

    /**
     * Calls userComponent.getUserSession() on every get(), so the component never holds a session
     * captured when it was built.
     */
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

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent userComponent;

      DeltaIntakeRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DeltaIntakeRepo get() {
        // checkNotNullFromComponent throws a NullPointerException when the user component yields
        // no repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getDeltaIntakeRepo());
      }
    }
  }
}
