/*
 * Creates a MemberAppointmentPresenter by asking the module, after pulling an appointment repo,
 * user session and analytics from three providers. get() builds a new presenter on every call.
 * Caching is left to whoever wraps this factory, as DaggerMemberAppointmentComponent does with
 * DoubleCheck. A null from the module fails with a NullPointerException.
 */
package com.quanebex.app.ui.memberschedule;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberAppointmentModule_ProvideMemberAppointmentPresenterFactory implements Factory<MemberAppointmentPresenter> {
  private final MemberAppointmentModule module;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public MemberAppointmentModule_ProvideMemberAppointmentPresenterFactory(
      MemberAppointmentModule module, Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.appointmentRepoProvider = appointmentRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MemberAppointmentPresenter get() {
    // The three providers are queried in argument order, repo then session then analytics, before
    // the module is called.
    return providePresenter(module, appointmentRepoProvider.get(), userSessionProvider.get(), analyticsProvider.get());
  }

  public static MemberAppointmentModule_ProvideMemberAppointmentPresenterFactory create(
      MemberAppointmentModule module, Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Analytics> analyticsProvider) {
    return new MemberAppointmentModule_ProvideMemberAppointmentPresenterFactory(module, appointmentRepoProvider, userSessionProvider, analyticsProvider);
  }

  /**
   * Static, so callers already holding the dependencies can build a presenter without a factory
   * instance.
   */
  public static MemberAppointmentPresenter providePresenter(MemberAppointmentModule instance,
      AppointmentRepo appointmentRepo, UserSession userSession, Analytics analytics) {
    // checkNotNullFromProvides throws if the module's providePresenter returned null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(appointmentRepo, userSession, analytics));
  }
}
