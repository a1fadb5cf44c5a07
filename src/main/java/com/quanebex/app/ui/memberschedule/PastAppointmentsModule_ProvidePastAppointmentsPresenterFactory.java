/*
 * Builds a PastAppointmentsPresenter by passing an appointment repo from a provider to the module.
 * Every get() makes a new presenter. DaggerPastAppointmentsComponent wraps this factory in
 * DoubleCheck to keep just one.
 */
package com.quanebex.app.ui.memberschedule;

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
public final class PastAppointmentsModule_ProvidePastAppointmentsPresenterFactory implements Factory<PastAppointmentsPresenter> {
  /**
   * The module is held for the factory's life and shared by all calls.
   */
  private final PastAppointmentsModule module;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  public PastAppointmentsModule_ProvidePastAppointmentsPresenterFactory(
      PastAppointmentsModule module, Provider<AppointmentRepo> appointmentRepoProvider) {
    this.module = module;
    this.appointmentRepoProvider = appointmentRepoProvider;
  }

  @Override
  public PastAppointmentsPresenter get() {
    // The repo provider is queried on each call, before the module method runs.
    return providePresenter(module, appointmentRepoProvider.get());
  }

  public static PastAppointmentsModule_ProvidePastAppointmentsPresenterFactory create(
      PastAppointmentsModule module, Provider<AppointmentRepo> appointmentRepoProvider) {
    return new PastAppointmentsModule_ProvidePastAppointmentsPresenterFactory(module, appointmentRepoProvider);
  }

  public static PastAppointmentsPresenter providePresenter(PastAppointmentsModule instance,
      AppointmentRepo appointmentRepo) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(appointmentRepo));
  }
}
