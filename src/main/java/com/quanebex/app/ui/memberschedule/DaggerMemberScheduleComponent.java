/*
 * Builds the schedule component from a schedule module and a user component, and injects a cached
 * presenter plus the user session into BaseScheduleFragment. Both builder inputs are mandatory.
 * The appointment repo is looked up from the user component each time the presenter factory runs.
 * That happens once, because the presenter provider is memoized.
 */
package com.quanebex.app.ui.memberschedule;

import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerMemberScheduleComponent {
  private DaggerMemberScheduleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MemberScheduleModule moduleHolder;

    private UserComponent userComponent;

    private Builder() {
    }

    public MemberScheduleComponent build() {
      // Throws IllegalStateException if either setter was skipped.
      Preconditions.checkBuilderRequirement(moduleHolder, MemberScheduleModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new MemberScheduleComponentImpl(moduleHolder, userComponent);
    }

    public Builder memberScheduleModule(MemberScheduleModule moduleHolder) {
      // Rejects null immediately.
      this.moduleHolder = Preconditions.checkNotNull(moduleHolder);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  private static final class MemberScheduleComponentImpl implements MemberScheduleComponent {
    private final MemberScheduleComponentImpl self = this;

    /**
     * Kept as a field, unlike in the other components, because injectFragment reads the user
     * session from it directly on each injection.
     */
    private final UserComponent userComponent;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<MemberSchedulePresenter> presenterProvider;

    private MemberScheduleComponentImpl(MemberScheduleModule moduleHolder,
        UserComponent userComponent) {

      this.userComponent = userComponent;
      initialize(moduleHolder, userComponent);
    }

    private void initialize(final MemberScheduleModule moduleHolder,
        final UserComponent userComponent) {
      this.appointmentRepoProvider = new AppointmentRepoProvider(userComponent);
      // The presenter is created on the first injection and shared by all later ones on this
      // component.
      this.presenterProvider = DoubleCheck.provider(MemberScheduleModule_ProvideMemberSchedulePresenterFactory.create(moduleHolder, appointmentRepoProvider));
    }

    @Override
    public void inject(BaseScheduleFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BaseScheduleFragment injectFragment(BaseScheduleFragment instance) {
      BaseScheduleFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The session is not cached: each injection asks the user component again, and a null result
      // throws.
      BaseScheduleFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent userComponent;

      AppointmentRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppointmentRepo get() {
        // Called only when the presenter factory runs, which the memoized provider limits to once.
        return Preconditions.checkNotNullFromComponent(userComponent.getAppointmentRepo());
      }
    }
  }
}
