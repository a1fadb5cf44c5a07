/*
 * Assembles the Dagger component that injects AiWorkoutPreviewFragment, although it lives in the
 * previewdetails package. The Builder takes a module and a UserComponent, and build rejects a
 * missing one with IllegalStateException. AiWorkoutPreviewComponentImpl wraps three UserComponent
 * getters as providers, feeds them to the presenter factory and memoizes that factory with
 * DoubleCheck; inject then sets only the presenter field.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewFragment;
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewFragment_MembersInjector;
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiWorkoutPreviewComponent {
  private DaggerAiWorkoutPreviewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutPreviewModule module;

    private UserComponent userComponent;

    /**
     * Null is refused here with NullPointerException; a setter that is never called is caught in
     * build instead.
     */
    public Builder aiWorkoutPreviewModule(AiWorkoutPreviewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Both requirements are checked before anything is created, so a half-configured builder
     * yields no component.
     */
    public AiWorkoutPreviewComponent build() {
      Preconditions.checkBuilderRequirement(module, AiWorkoutPreviewModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutPreviewComponentImpl(module, userComponent);
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Unlike the other two components, this one keeps no UserComponent field: the provider objects
   * hold it, and injectFragment needs nothing else from it.
   */
  private static final class AiWorkoutPreviewComponentImpl implements AiWorkoutPreviewComponent {
    private final AiWorkoutPreviewComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<WorkoutsRepo> workoutsRepoProvider;

    private Provider<AiWorkoutsRepo> aiWorkoutsRepoProvider;

    private Provider<AiWorkoutPreviewPresenter> presenterProvider;

    private AiWorkoutPreviewComponentImpl(AiWorkoutPreviewModule module,
        UserComponent userComponentParam) {

      initialize(module, userComponentParam);
    }

    private void initialize(final AiWorkoutPreviewModule module,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.workoutsRepoProvider = new WorkoutsRepoProvider(userComponentParam);
      this.aiWorkoutsRepoProvider = new AiWorkoutsRepoProvider(userComponentParam);
      // The session and repo providers read UserComponent lazily, so nothing is fetched until the
      // presenter is first needed. DoubleCheck then keeps that presenter for the component's
      // lifetime, so two fragments injected by one component share it.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutPreviewModule_ProvideAiWorkoutPreviewPresenterFactory.create(module, userSessionProvider, workoutsRepoProvider, aiWorkoutsRepoProvider));
    }

    @Override
    public void inject(AiWorkoutPreviewFragment aiWorkoutPreviewFragment) {
      injectFragment(aiWorkoutPreviewFragment);
    }

    @CanIgnoreReturnValue
    private AiWorkoutPreviewFragment injectFragment(AiWorkoutPreviewFragment instance) {
      // presenterProvider.get builds the presenter on the first call and returns the stored one
      // afterwards.
      AiWorkoutPreviewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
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

    /**
     * Like the session adapter, this one calls its UserComponent getter on every get and throws
     * NullPointerException on a null result; under DoubleCheck it is read once per component.
     */
    private static final class WorkoutsRepoProvider implements Provider<WorkoutsRepo> {
      private final UserComponent userComponent;

      WorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public WorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getWorkoutsRepo());
      }
    }

    private static final class AiWorkoutsRepoProvider implements Provider<AiWorkoutsRepo> {
      private final UserComponent userComponent;

      AiWorkoutsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AiWorkoutsRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAiWorkoutsRepo());
      }
    }
  }
}
