/*
 * Assembles the dependencies that give EquipmentIntakeFragment its presenter. Builder accepts an
 * optional EquipmentIntakeModule and a required UserComponent. The implementation turns the user
 * component's session and delta intake repo into providers for the presenter factory, which
 * DoubleCheck wraps, and inject() assigns that presenter to the fragment.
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
public final class DaggerEquipmentIntakeComponent {
  private DaggerEquipmentIntakeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EquipmentIntakeModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder equipmentIntakeModule(EquipmentIntakeModule module) {
      // A null module is refused here rather than in build(), so build() treats a missing module
      // only as "not set".
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public EquipmentIntakeComponent build() {
      if (module == null) {
        // An unset module is replaced by a new EquipmentIntakeModule, so callers only have to
        // supply the user component.
        this.module = new EquipmentIntakeModule();
      }
      // Throws an IllegalStateException when userComponent(...) was not called, because both
      // inputs of the presenter come from it.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new EquipmentIntakeComponentImpl(module, userComponent);
    }
  }

  private static final class EquipmentIntakeComponentImpl implements EquipmentIntakeComponent {
    private final EquipmentIntakeComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<EquipmentIntakePresenter> equipmentIntakePresenterProvider;

    private EquipmentIntakeComponentImpl(EquipmentIntakeModule moduleParam,
        UserComponent userComponentParam) {
      initialize(moduleParam, userComponentParam);
    }

    private void initialize(final EquipmentIntakeModule moduleParam,
        final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      // Session comes before repo, matching the factory's parameters. DoubleCheck ensures all
      // injects on this component share one presenter.
      this.equipmentIntakePresenterProvider = DoubleCheck.provider(EquipmentIntakeModule_ProvideEquipmentIntakePresenterFactory.create(moduleParam, userSessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(EquipmentIntakeFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EquipmentIntakeFragment injectFragment(EquipmentIntakeFragment instance) {
      // On the first call this builds the presenter, reading the session and repo. A null from the
      // user component throws a NullPointerException here.
      EquipmentIntakeFragment_MembersInjector.injectPresenter(instance, equipmentIntakePresenterProvider.get());
      return instance;
    }

    /**
     * Calls userComponent.getUserSession() on each get() and keeps no session of its own.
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
        // Throws a NullPointerException if getDeltaIntakeRepo() returns null.
        return Preconditions.checkNotNullFromComponent(userComponent.getDeltaIntakeRepo());
      }
    }
  }
}
