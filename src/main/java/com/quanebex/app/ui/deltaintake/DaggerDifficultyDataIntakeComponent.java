/*
 * Assembles the dependencies that give DifficultyDataIntakeFragment its presenter, which needs the
 * widest set of inputs among these intake screens. Builder takes an optional
 * DifficultyDataIntakeModule and a required UserComponent. initialize() adapts six values from the
 * user component into providers: session, delta intake repo, measurements repo, units repo, user
 * repo and login manager. It passes them to the presenter factory wrapped in DoubleCheck, and
 * inject() writes the result into the fragment.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserUnitsRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerDifficultyDataIntakeComponent {
  private DaggerDifficultyDataIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DifficultyDataIntakeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder difficultyDataIntakeModule(DifficultyDataIntakeModule module) {
      // Rejects null immediately, so an explicit null cannot slip through to the default-module
      // branch in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public DifficultyDataIntakeComponent build() {
      if (module == null) {
        // When no module was given, a new DifficultyDataIntakeModule is created with its
        // no-argument constructor.
        this.module = new DifficultyDataIntakeModule();
      }
      // Throws an IllegalStateException if userComponent(...) was skipped. All six inputs of the
      // presenter depend on it.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new DifficultyDataIntakeComponentImpl(module, userComponent);
    }
  }

  private static final class DifficultyDataIntakeComponentImpl implements DifficultyDataIntakeComponent {
    private final DifficultyDataIntakeComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<MeasurementsRepo> measurementsRepoProvider;

    private Provider<UserUnitsRepo> userUnitsRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<DifficultyDataIntakePresenter> difficultyDataIntakePresenterProvider;

    private DifficultyDataIntakeComponentImpl(DifficultyDataIntakeModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final DifficultyDataIntakeModule moduleParam,
        final UserComponent userComponentParam) {
      // Each provider only stores the user component. Nothing is fetched yet, so building this
      // component does not touch the repos.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponentParam);
      this.userUnitsRepoProvider = new UserUnitsRepoProvider(userComponentParam);
      this.userRepoProvider = new UserRepoProvider(userComponentParam);
      this.loginManagerProvider = new LoginManagerProvider(userComponentParam);
      // Argument order must match the factory's create() signature. Swapping two providers of
      // different types would not compile, but the order also fixes the order in which they are
      // read. DoubleCheck then keeps one presenter per component instance.
      this.difficultyDataIntakePresenterProvider = DoubleCheck.provider(DifficultyDataIntakeModule_ProvideDifficultyDataIntakePresenterFactory.create(moduleParam, userSessionProvider, deltaIntakeRepoProvider, measurementsRepoProvider, userUnitsRepoProvider, userRepoProvider, loginManagerProvider));
    }

    @Override
    public void inject(DifficultyDataIntakeFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DifficultyDataIntakeFragment injectFragment(DifficultyDataIntakeFragment instance) {
      // The first call builds the presenter and reads all six values from the user component. A
      // null from any of them throws at that point. Later calls reuse the cached presenter.
      DifficultyDataIntakeFragment_MembersInjector.injectPresenter(instance, difficultyDataIntakePresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // The session is fetched on each call to this provider, but with DoubleCheck above that
        // happens only when the presenter is first built.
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
        // Throws a NullPointerException if the user component returns null, so the presenter never
        // gets a null delta intake repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getDeltaIntakeRepo());
      }
    }

    private static final class MeasurementsRepoProvider implements Provider<MeasurementsRepo> {
      private final UserComponent userComponent;

      MeasurementsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public MeasurementsRepo get() {
        // Same null guard for the measurements repo. A null here aborts the first inject.
        return Preconditions.checkNotNullFromComponent(userComponent.getMeasurementsRepo());
      }
    }

    private static final class UserUnitsRepoProvider implements Provider<UserUnitsRepo> {
      private final UserComponent userComponent;

      UserUnitsRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserUnitsRepo get() {
        // Same null guard for the units repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserUnitsRepo());
      }
    }

    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent userComponent;

      UserRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepo get() {
        // Same null guard for the user repo. The presenter receives it in fifth position.
        return Preconditions.checkNotNullFromComponent(userComponent.getUserRepo());
      }
    }

    /**
     * Each get() asks userComponent for getLoginManager() again. This class caches nothing.
     */
    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final UserComponent userComponent;

      LoginManagerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoginManager get() {
        // A null login manager throws here during the first presenter construction.
        return Preconditions.checkNotNullFromComponent(userComponent.getLoginManager());
      }
    }
  }
}
