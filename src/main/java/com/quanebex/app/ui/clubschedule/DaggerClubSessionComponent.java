/*
 * Assembles the club session dependency graph from a ClubSessionModule and a parent UserComponent,
 * and injects ClubSessionFragment instances. The Builder requires both inputs before build(). Four
 * adapter providers forward each request for ClubSessionRepo, AppointmentRepo, InventoryRepo and
 * UserSession to the parent component. The presenter factory built from these adapters is wrapped
 * in DoubleCheck, so one presenter serves every fragment injected through the same component.
 * Unlike DaggerClubScheduleComponent, this component does not keep the parent as a field; only the
 * adapters hold it.
 */
package com.quanebex.app.ui.clubschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.domain.ClubSessionRepo;
import com.quanebex.app.domain.InventoryRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerClubSessionComponent {
  private DaggerClubSessionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClubSessionModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder clubSessionModule(ClubSessionModule module) {
      // A null module is rejected here, so build() only has to catch a setter that was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ClubSessionComponent build() {
      // If either input is missing, build() throws and names that class.
      Preconditions.checkBuilderRequirement(module, ClubSessionModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new ClubSessionComponentImpl(module, component);
    }
  }

  private static final class ClubSessionComponentImpl implements ClubSessionComponent {
    private final ClubSessionComponentImpl self = this;

    private Provider<ClubSessionRepo> clubSessionRepoProvider;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<InventoryRepo> inventoryRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<ClubSessionPresenter> clubSessionPresenterProvider;

    private ClubSessionComponentImpl(ClubSessionModule module, UserComponent component) {

      // The constructor keeps nothing itself; initialize wires all providers before inject can be
      // called.
      initialize(module, component);

    }

    private void initialize(final ClubSessionModule module, final UserComponent component) {
      this.clubSessionRepoProvider = new ClubSessionRepoProvider(component);
      this.appointmentRepoProvider = new AppointmentRepoProvider(component);
      this.inventoryRepoProvider = new InventoryRepoProvider(component);
      this.userSessionProvider = new UserSessionProvider(component);
      // The four adapters must be created first because the factory captures them. DoubleCheck
      // then builds the presenter lazily on the first inject and returns that same instance
      // afterwards.
      this.clubSessionPresenterProvider = DoubleCheck.provider(ClubSessionModule_ProvideClubSessionPresenterFactory.create(module, clubSessionRepoProvider, appointmentRepoProvider, inventoryRepoProvider, userSessionProvider));
    }

    @Override
    public void inject(ClubSessionFragment fragment) {
      injectClubSessionFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ClubSessionFragment injectClubSessionFragment(ClubSessionFragment instance) {
      // The presenter is the only injected field, and the first call here triggers its creation.
      ClubSessionFragment_MembersInjector.injectPresenter(instance, clubSessionPresenterProvider.get());
      return instance;
    }

    private static final class ClubSessionRepoProvider implements Provider<ClubSessionRepo> {
      private final UserComponent component;

      ClubSessionRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClubSessionRepo get() {
        // Each adapter delegates to the parent on every get() without caching and throws if the
        // parent yields null. The three adapters below follow the same rule.
        return Preconditions.checkNotNullFromComponent(component.getClubSessionRepo());
      }
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent component;

      AppointmentRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public AppointmentRepo get() {
        // Throws if the parent returns a null AppointmentRepo.
        return Preconditions.checkNotNullFromComponent(component.getAppointmentRepo());
      }
    }

    private static final class InventoryRepoProvider implements Provider<InventoryRepo> {
      private final UserComponent component;

      InventoryRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public InventoryRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getInventoryRepo());
      }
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
  }
}
