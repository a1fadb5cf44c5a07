/*
 * Builds the member appointment component from a module and a parent user component, then injects
 * a presenter into the appointment fragment. The builder needs both inputs, and build fails if
 * either was not set. The implementation wraps three lookups on the user component (appointment
 * repo, user session, analytics) as providers and feeds them to the module's presenter factory. It
 * caches the result, so every inject on one component instance gets the same presenter.
 */
package com.quanebex.app.ui.memberschedule;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerMemberAppointmentComponent {
  private DaggerMemberAppointmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MemberAppointmentModule appointmentModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public MemberAppointmentComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class if its
      // setter was never called.
      Preconditions.checkBuilderRequirement(appointmentModule, MemberAppointmentModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new MemberAppointmentComponentImpl(appointmentModule, userComponent);
    }

    public Builder memberAppointmentModule(MemberAppointmentModule appointmentModule) {
      // Null is rejected at set time with a NullPointerException, so build only has to catch
      // inputs that were never set.
      this.appointmentModule = Preconditions.checkNotNull(appointmentModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }
  }

  private static final class MemberAppointmentComponentImpl implements MemberAppointmentComponent {
    private final MemberAppointmentComponentImpl self = this;

    private Provider<AppointmentRepo> appointmentRepoProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<MemberAppointmentPresenter> presenterProvider;

    private MemberAppointmentComponentImpl(MemberAppointmentModule appointmentModule,
        UserComponent userComponent) {

      initialize(appointmentModule, userComponent);
    }

    private void initialize(final MemberAppointmentModule appointmentModule,
        final UserComponent userComponent) {
      // These providers call back into the user component on each get(). They return whatever it
      // hands out at that moment, and throw if it returns null.
      this.appointmentRepoProvider = new AppointmentRepoProvider(userComponent);
      this.userSessionProvider = new UserSessionProvider(userComponent);
      this.analyticsProvider = new AnalyticsProvider(userComponent);
      // DoubleCheck memoizes: the first get() runs the factory, which pulls the repo, session and
      // analytics once. Later get() calls reuse that presenter for this component's lifetime.
      this.presenterProvider = DoubleCheck.provider(MemberAppointmentModule_ProvideMemberAppointmentPresenterFactory.create(appointmentModule, appointmentRepoProvider, userSessionProvider, analyticsProvider));
    }

    @Override
    public void inject(MemberAppointmentFragment fragment) {
      injectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MemberAppointmentFragment injectFragment(MemberAppointmentFragment instance) {
      // Only the presenter field is set. The fragment receives no other members from this
      // component.
      MemberAppointmentFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AppointmentRepoProvider implements Provider<AppointmentRepo> {
      private final UserComponent userComponent;

      AppointmentRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppointmentRepo get() {
        // checkNotNullFromComponent turns a null from the user component into a
        // NullPointerException here, rather than later inside the presenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getAppointmentRepo());
      }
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

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
      }
    }
  }
}
