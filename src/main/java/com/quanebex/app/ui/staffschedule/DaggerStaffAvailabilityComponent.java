/*
 * Builds the staff-availability screen's graph, the widest one in this package. The Builder takes
 * a StaffAvailabilityModule and a parent UserComponent. The built component injects a
 * StaffAvailabilityFragment with a presenter and a UserSession. The module makes the presenter
 * from four inputs: the session plus the staff-availability, appointment and inventory repos, each
 * pulled lazily from the parent through its own adapter provider. The presenter is cached per
 * component instance, while the fragment's session is fetched from the parent at each injection.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.domain.InventoryRepo;
import com.quanebex.app.domain.StaffAvailabilityRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerStaffAvailabilityComponent {
  private DaggerStaffAvailabilityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StaffAvailabilityModule staffAvailabilityModule;

    private UserComponent userComponent;

    public StaffAvailabilityComponent build() {
      // If the module or the parent component was never set, build throws IllegalStateException
      // naming the missing class.
      Preconditions.checkBuilderRequirement(staffAvailabilityModule, StaffAvailabilityModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new StaffAvailabilityComponentImpl(staffAvailabilityModule, userComponent);
    }

    public Builder staffAvailabilityModule(StaffAvailabilityModule module) {
      this.staffAvailabilityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class StaffAvailabilityComponentImpl implements StaffAvailabilityComponent {
    /**
     * Kept so that inject can read the session from the parent at injection time, rather than only
     * through the presenter's cached dependencies.
     */
    private final UserComponent userComponent;

    private final StaffAvailabilityComponentImpl staffAvailabilityComponentImpl = this;

    private Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<InventoryRepo> inventoryRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<StaffAvailabilityPresenter> staffAvailabilityPresenterProvider;

    private StaffAvailabilityComponentImpl(StaffAvailabilityModule staffAvailabilityModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(staffAvailabilityModuleParam, userComponentParam);
    }

    private void initialize(final StaffAvailabilityModule staffAvailabilityModuleParam,
        final UserComponent userComponentParam) {
      // The four adapter providers only hold the parent reference; no repo or session is fetched
      // until the presenter factory first runs.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.staffAvailabilityRepoProvider = new AvailabilityRepoProvider(userComponentParam);
      this.appointmentRepoProvider = new AppointmentRepoProvider(userComponentParam);
      this.inventoryRepoProvider = new InventoryRepoProvider(userComponentParam);
      // The argument order must match the factory's create signature: session, availability repo,
      // appointment repo, inventory repo. DoubleCheck then keeps the first presenter built, so all
      // four dependencies are read from the parent only once per component.
      this.staffAvailabilityPresenterProvider = DoubleCheck.provider(StaffAvailabilityModule_ProvideStaffAvailabilityPresenterFactory.create(staffAvailabilityModuleParam, userSessionProvider, staffAvailabilityRepoProvider, appointmentRepoProvider, inventoryRepoProvider));
    }

    @Override
    public void inject(StaffAvailabilityFragment fragment) {
      injectStaffAvailabilityFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StaffAvailabilityFragment injectStaffAvailabilityFragment(
        StaffAvailabilityFragment instance) {
      // The first injection through this component builds the presenter, and later ones reuse it.
      StaffAvailabilityFragment_MembersInjector.injectPresenter(instance, staffAvailabilityPresenterProvider.get());
      // The session is read from the parent again on every injection and checked for null, so it
      // is not necessarily the session object the cached presenter got.
      StaffAvailabilityFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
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

    private static final class AvailabilityRepoProvider implements Provider<StaffAvailabilityRepo> {
      private final UserComponent userComponent;

      AvailabilityRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StaffAvailabilityRepo get() {
        // This asks the parent for the repo on every get; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getStaffAvailabilityRepo());
      }
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent userComponent;

      AppointmentRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppointmentRepo get() {
        // Same lazy, null-checked lookup as the other adapters, here for the appointment repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getAppointmentRepo());
      }
    }

    private static final class InventoryRepoProvider implements Provider<InventoryRepo> {
      private final UserComponent userComponent;

      InventoryRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InventoryRepo get() {
        // A null inventory repo from the parent throws NullPointerException here, before the
        // presenter factory can receive it.
        return Preconditions.checkNotNullFromComponent(userComponent.getInventoryRepo());
      }
    }
  }
}
