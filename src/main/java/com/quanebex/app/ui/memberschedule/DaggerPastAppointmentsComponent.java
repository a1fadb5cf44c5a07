/*
 * Builds the past appointments component from its module and a user component, and injects a
 * presenter into PastAppointmentsFragment. The builder refuses to build until both inputs are set.
 * The presenter is made from the module with an appointment repo taken from the user component. It
 * is then cached, so all injections through one component share it.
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
public final class DaggerPastAppointmentsComponent {
  private DaggerPastAppointmentsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PastAppointmentsModule moduleHolder;

    private UserComponent userComponent;

    private Builder() {
    }

    public PastAppointmentsComponent build() {
      // The order of the two checks decides which input is reported when both are absent: the
      // module is named first.
      Preconditions.checkBuilderRequirement(moduleHolder, PastAppointmentsModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new PastAppointmentsComponentImpl(moduleHolder, userComponent);
    }

    public Builder pastAppointmentsModule(PastAppointmentsModule moduleHolder) {
      this.moduleHolder = Preconditions.checkNotNull(moduleHolder);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  private static final class PastAppointmentsComponentImpl implements PastAppointmentsComponent {
    private final PastAppointmentsComponentImpl self = this;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<PastAppointmentsPresenter> presenterProvider;

    private PastAppointmentsComponentImpl(PastAppointmentsModule moduleHolder,
        UserComponent userComponent) {

      // The user component is not stored here; only the repo provider keeps a reference to it.
      initialize(moduleHolder, userComponent);
    }

    private void initialize(final PastAppointmentsModule moduleHolder,
        final UserComponent userComponent) {
      this.appointmentRepoProvider = new AppointmentRepoProvider(userComponent);
      // Wrapping in DoubleCheck means the repo is fetched and the presenter built on the first
      // get() only.
      this.presenterProvider = DoubleCheck.provider(PastAppointmentsModule_ProvidePastAppointmentsPresenterFactory.create(moduleHolder, appointmentRepoProvider));
    }

    @Override
    public void inject(PastAppointmentsFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PastAppointmentsFragment injectFragment(PastAppointmentsFragment instance) {
      // Only the presenter field is filled here.
      PastAppointmentsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent userComponent;

      AppointmentRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppointmentRepo get() {
        // Throws if the user component returns a null repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getAppointmentRepo());
      }
    }
  }
}
