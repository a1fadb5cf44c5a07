/*
 * Builds the staff-schedule-process screen's graph. The Builder takes a StaffScheduleProcessModule
 * and a parent UserComponent. The built component injects a StaffScheduleProcessFragment with a
 * presenter and a UserSession. The module makes the presenter from the session, a
 * StaffAvailabilityRepo and an InventoryRepo, all pulled lazily from the parent through adapter
 * providers. The presenter is cached per component instance, while the fragment's session is read
 * from the parent each time inject runs.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.InventoryRepo;
import com.quanebex.app.domain.StaffAvailabilityRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerStaffScheduleProcessComponent {
  private DaggerStaffScheduleProcessComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StaffScheduleProcessModule staffScheduleProcessModule;

    private UserComponent userComponent;

    public StaffScheduleProcessComponent build() {
      // build refuses to proceed, with an IllegalStateException naming the class, until both the
      // module and the parent component have been set.
      Preconditions.checkBuilderRequirement(staffScheduleProcessModule, StaffScheduleProcessModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new StaffScheduleProcessComponentImpl(staffScheduleProcessModule, userComponent);
    }

    public Builder staffScheduleProcessModule(StaffScheduleProcessModule module) {
      this.staffScheduleProcessModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class StaffScheduleProcessComponentImpl implements StaffScheduleProcessComponent {
    /**
     * Kept so that injectStaffScheduleProcessFragment can fetch the session directly from the
     * parent when it injects.
     */
    private final UserComponent userComponent;

    private final StaffScheduleProcessComponentImpl staffScheduleProcessComponentImpl = this;

    private Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

    private Provider<InventoryRepo> inventoryRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<StaffScheduleProcessPresenter> staffScheduleProcessPresenterProvider;

    private StaffScheduleProcessComponentImpl(
        StaffScheduleProcessModule staffScheduleProcessModuleParam,
        UserComponent userComponentParam) {
      this.userComponent = userComponentParam;
      initialize(staffScheduleProcessModuleParam, userComponentParam);
    }

    private void initialize(final StaffScheduleProcessModule staffScheduleProcessModuleParam,
        final UserComponent userComponentParam) {
      // The adapters are created in this order because the factory call below captures all three;
      // creating them fetches nothing from the parent.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.staffAvailabilityRepoProvider = new AvailabilityRepoProvider(userComponentParam);
      this.inventoryRepoProvider = new InventoryRepoProvider(userComponentParam);
      // Arguments follow the factory's create order: session, availability repo, inventory repo.
      // DoubleCheck keeps the first presenter, so these three are read from the parent only once
      // per component.
      this.staffScheduleProcessPresenterProvider = DoubleCheck.provider(StaffScheduleProcessModule_ProvideStaffScheduleProcessPresenterFactory.create(staffScheduleProcessModuleParam, userSessionProvider, staffAvailabilityRepoProvider, inventoryRepoProvider));
    }

    @Override
    public void inject(StaffScheduleProcessFragment fragment) {
      injectStaffScheduleProcessFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StaffScheduleProcessFragment injectStaffScheduleProcessFragment(
        StaffScheduleProcessFragment instance) {
      // The first injection through this component triggers the presenter's creation, and later
      // injections reuse it.
      StaffScheduleProcessFragment_MembersInjector.injectPresenter(instance, staffScheduleProcessPresenterProvider.get());
      // The session assigned here is fetched and null-checked on every injection, separately from
      // the one the cached presenter received when it was built.
      StaffScheduleProcessFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session from the parent throws NullPointerException here rather than being passed
        // to the presenter factory.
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
        // This queries the parent for the availability repo on every get and rejects null.
        return Preconditions.checkNotNullFromComponent(userComponent.getStaffAvailabilityRepo());
      }
    }

    private static final class InventoryRepoProvider implements Provider<InventoryRepo> {
      private final UserComponent userComponent;

      InventoryRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InventoryRepo get() {
        // This queries the parent for the inventory repo on every get; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getInventoryRepo());
      }
    }
  }
}
