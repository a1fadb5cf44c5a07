/*
 * Wires the equipment dialog. A Builder collects an EquipmentDialogModule and a UserComponent, and
 * both setters must be called before build(). build() creates a component whose initialize step
 * links session and repo providers, which read from the UserComponent, into a memoised presenter
 * factory. inject() then fills an EquipmentDialogFragment's session and presenter fields, and the
 * component keeps only the UserComponent and its three providers for this work.
 */
package com.quanebex.app.ui.deltaintake.dialog;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEquipmentDialogComponent {
  private DaggerEquipmentDialogComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EquipmentDialogModule equipmentDialogModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder equipmentDialogModule(EquipmentDialogModule equipmentDialogModule) {
      // Passing null throws NullPointerException at once rather than at build().
      this.equipmentDialogModule = Preconditions.checkNotNull(equipmentDialogModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public EquipmentDialogComponent build() {
      // Leaving either part unset makes build() throw IllegalStateException naming the missing
      // class.
      Preconditions.checkBuilderRequirement(equipmentDialogModule, EquipmentDialogModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new EquipmentDialogComponentImpl(equipmentDialogModule, userComponent);
    }
  }

  private static final class EquipmentDialogComponentImpl implements EquipmentDialogComponent {
    private final UserComponent userComponent;

    private final EquipmentDialogComponentImpl equipmentDialogComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

    private Provider<EquipmentDialogPresenter> provideEquipmentDialogPresenterProvider;

    private EquipmentDialogComponentImpl(EquipmentDialogModule equipmentDialogModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      // Providers are only linked here; nothing is read from the UserComponent until the first
      // inject call.
      initialize(equipmentDialogModuleParam, userComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final EquipmentDialogModule equipmentDialogModuleParam, final UserComponent userComponentParam) {
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.deltaIntakeRepoProvider = new DeltaIntakeRepoProvider(userComponentParam);
      // DoubleCheck memoises the presenter: the first get() pulls one session and one repo and
      // builds the presenter, and later injections on this component reuse it. The fragment's
      // session field is still refreshed on each injection, so if getUserSession() later returns a
      // different object, the fragment and its presenter can hold different sessions.
      this.provideEquipmentDialogPresenterProvider = DoubleCheck.provider(EquipmentDialogModule_ProvideEquipmentDialogPresenterFactory.create(equipmentDialogModuleParam, userSessionProvider, deltaIntakeRepoProvider));
    }

    @Override
    public void inject(EquipmentDialogFragment fragment) {
      injectEquipmentDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EquipmentDialogFragment injectEquipmentDialogFragment(EquipmentDialogFragment instance) {
      // The session is read from UserComponent on each injection, not cached; a null from
      // getUserSession() throws NullPointerException.
      EquipmentDialogFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      // The session is set before the presenter, the same order the members injector uses.
      EquipmentDialogFragment_MembersInjector.injectPresenter(instance, provideEquipmentDialogPresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponentParam;

      UserSessionProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public UserSession get() {
        // Each call goes back to the UserComponent, and a null result throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponentParam.getUserSession());
      }
    }

    private static final class DeltaIntakeRepoProvider implements Provider<DeltaIntakeRepo> {
      private final UserComponent userComponentParam;

      DeltaIntakeRepoProvider(UserComponent userComponentParam) {
        this.userComponentParam = userComponentParam;
      }

      @Override
      public DeltaIntakeRepo get() {
        // Read only once per component, when the memoised presenter is first built.
        return Preconditions.checkNotNullFromComponent(userComponentParam.getDeltaIntakeRepo());
      }
    }
  }
}
