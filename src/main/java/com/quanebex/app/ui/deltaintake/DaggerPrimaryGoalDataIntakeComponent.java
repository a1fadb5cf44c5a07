/*
 * Builds the dependency graph for the primary goal intake screen. The Builder needs a
 * UserComponent and falls back to a new PrimaryGoalDataIntakeModule when none is given. build()
 * hands both to the implementation, which turns the UserComponent's session and delta intake
 * repository getters into providers for the module's presenter factory. inject() places the
 * presenter in the fragment, and DoubleCheck keeps one presenter per component instance, created
 * on the first inject.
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
public final class DaggerPrimaryGoalDataIntakeComponent {
  private DaggerPrimaryGoalDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PrimaryGoalDataIntakeModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * Example: builder().userComponent(uc).build() creates a default module and succeeds, while
     * builder().build() throws IllegalStateException because no UserComponent was set.
     */
    public PrimaryGoalDataIntakeComponent build() {
      // Storing the default in the field means repeated build() calls on one builder share this
      // module.
      if (module == null) {
        this.module = new PrimaryGoalDataIntakeModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new PrimaryGoalDataIntakeComponentImpl(module, component);
    }

    public Builder primaryGoalDataIntakeModule(PrimaryGoalDataIntakeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class PrimaryGoalDataIntakeComponentImpl implements PrimaryGoalDataIntakeComponent {
    private final PrimaryGoalDataIntakeComponentImpl self = this;

    private Provider<UserSession> sessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<PrimaryGoalDataIntakePresenter> presenter;

    private PrimaryGoalDataIntakeComponentImpl(PrimaryGoalDataIntakeModule module,
        UserComponent component) {

      initialize(module, component);
    }

    private void initialize(final PrimaryGoalDataIntakeModule module, final UserComponent component) {
      this.sessionProvider = new UserSessionProvider(component);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(component);
      // The factory reads the session and repository providers only when the presenter is first
      // requested, so the UserComponent getters run at the first inject, not here.
      this.presenter = DoubleCheck.provider(PrimaryGoalDataIntakeModule_ProvidePrimaryGoalDataIntakePresenterFactory.create(module, sessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(PrimaryGoalDataIntakeFragment fragment) {
      injectPrimaryGoalDataIntakeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PrimaryGoalDataIntakeFragment injectPrimaryGoalDataIntakeFragment(
        PrimaryGoalDataIntakeFragment instance) {
      // Writes the shared memoized presenter, so later fragments injected through this component
      // get the same instance rather than a new one.
      PrimaryGoalDataIntakeFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent component;

      DeltaIntakeRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public DeltaIntakeRepo get() {
        // Returns whatever the UserComponent yields at this moment, and null causes
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(component.getDeltaIntakeRepo());
      }
    }
  }
}
