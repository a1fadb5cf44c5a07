/*
 * Builds the staff-schedule screen's graph. The Builder takes a StaffScheduleModule and a parent
 * UserComponent. The built component injects a StaffScheduleFragment with a presenter only. The
 * module makes the presenter from a UserSession and a StaffAvailabilityRepo, pulled lazily from
 * the parent through adapter providers, and the presenter is cached per component instance.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffAvailabilityRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerStaffScheduleComponent {
  private DaggerStaffScheduleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StaffScheduleModule staffScheduleModule;

    private UserComponent userComponent;

    public StaffScheduleComponent build() {
      // Each required part is checked in turn; the first one missing raises IllegalStateException
      // naming its class.
      Preconditions.checkBuilderRequirement(staffScheduleModule, StaffScheduleModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new StaffScheduleComponentImpl(staffScheduleModule, userComponent);
    }

    public Builder staffScheduleModule(StaffScheduleModule module) {
      this.staffScheduleModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class StaffScheduleComponentImpl implements StaffScheduleComponent {
    private final StaffScheduleComponentImpl staffScheduleComponentImpl = this;

    private Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<StaffSchedulePresenter> staffSchedulePresenterProvider;

    /**
     * No UserComponent field is kept because inject sets only the presenter; after this point the
     * parent is reached only through the two adapter providers.
     */
    private StaffScheduleComponentImpl(StaffScheduleModule staffScheduleModuleParam,
        UserComponent userComponentParam) {

      initialize(staffScheduleModuleParam, userComponentParam);
    }

    private void initialize(final StaffScheduleModule staffScheduleModuleParam,
        final UserComponent userComponentParam) {
      // The providers are created before the factory that captures them; they stay idle until the
      // presenter is first requested.
      this.userSessionProvider = new UserSessionProvider(userComponentParam);
      this.staffAvailabilityRepoProvider = new AvailabilityRepoProvider(userComponentParam);
      // DoubleCheck keeps the presenter from the first get, so the session and repo are read from
      // the parent once, at that first request.
      this.staffSchedulePresenterProvider = DoubleCheck.provider(StaffScheduleModule_ProvideStaffSchedulePresenterFactory.create(staffScheduleModuleParam, userSessionProvider, staffAvailabilityRepoProvider));
    }

    @Override
    public void inject(StaffScheduleFragment fragment) {
      injectStaffScheduleFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StaffScheduleFragment injectStaffScheduleFragment(StaffScheduleFragment instance) {
      // Only the presenter is injected; this fragment gets no session of its own from this
      // component.
      StaffScheduleFragment_MembersInjector.injectPresenter(instance, staffSchedulePresenterProvider.get());
      return instance;
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        // A null session from the parent throws NullPointerException here instead of reaching the
        // presenter factory.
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
        // This asks the parent for the availability repo on each get and rejects null with a
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getStaffAvailabilityRepo());
      }
    }
  }
}
