/*
 * Assembles the dependencies that give ExperienceLevelDataIntakeFragment its presenter. Builder
 * needs both an ExperienceDataIntakeModule and a UserComponent. The implementation turns the user
 * component's session and delta intake repo into providers, hands them and the module to the
 * presenter factory wrapped in DoubleCheck, and inject() assigns the resulting presenter to the
 * fragment.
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
public final class DaggerExperienceDataIntakeComponent {
  private DaggerExperienceDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExperienceDataIntakeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder experienceDataIntakeModule(ExperienceDataIntakeModule module) {
      // Null is rejected here, so the requirement check in build() fails only when this setter was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Unlike the other intake builders, this one has no default module. build() fails unless both
     * experienceDataIntakeModule(...) and userComponent(...) were called first.
     */
    public ExperienceDataIntakeComponent build() {
      // Throws an IllegalStateException naming ExperienceDataIntakeModule if the module is unset.
      // The user component is checked only after this passes.
      Preconditions.checkBuilderRequirement(module, ExperienceDataIntakeModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ExperienceDataIntakeComponentImpl(module, userComponent);
    }
  }

  private static final class ExperienceDataIntakeComponentImpl implements ExperienceDataIntakeComponent {
    private final ExperienceDataIntakeComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<ExperienceLevelDataIntakePresenter> experienceLevelDataIntakePresenterProvider;

    private ExperienceDataIntakeComponentImpl(ExperienceDataIntakeModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final ExperienceDataIntakeModule moduleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      // The factory receives the module passed to the builder, not a default one. DoubleCheck
      // makes the presenter a single shared instance for this component.
      this.experienceLevelDataIntakePresenterProvider = DoubleCheck.provider(ExperienceDataIntakeModule_ProvideExperienceLevelDataIntakePresenterFactory.create(moduleParam, userSessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(ExperienceLevelDataIntakeFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ExperienceLevelDataIntakeFragment injectFragment(
        ExperienceLevelDataIntakeFragment instance) {
      // The first inject builds the presenter and reads the session and repo. Each later inject
      // assigns that same presenter again.
      ExperienceLevelDataIntakeFragment_MembersInjector.injectPresenter(instance, experienceLevelDataIntakePresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // Throws a NullPointerException if the user component has no session to give, so the
        // presenter is never built with a null session.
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
        // Same null guard for the delta intake repo, the presenter's second input.
        return Preconditions.checkNotNullFromComponent(userComponent.getDeltaIntakeRepo());
      }
    }
  }
}
