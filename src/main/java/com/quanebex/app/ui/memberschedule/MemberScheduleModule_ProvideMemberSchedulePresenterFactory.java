/*
 * Makes a MemberSchedulePresenter from the schedule module and an appointment repo taken from a
 * provider. Each get() fetches the repo and calls the module again. DaggerMemberScheduleComponent
 * caches the result.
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
public final class MemberScheduleModule_ProvideMemberSchedulePresenterFactory implements Factory<MemberSchedulePresenter> {
  /**
   * The same module instance is used for every presenter this factory makes.
   */
  private final MemberScheduleModule module;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  public MemberScheduleModule_ProvideMemberSchedulePresenterFactory(MemberScheduleModule module,
      Provider<AppointmentRepo> appointmentRepoProvider) {
    this.module = module;
    this.appointmentRepoProvider = appointmentRepoProvider;
  }

  @Override
  public MemberSchedulePresenter get() {
    // The repo is fetched fresh on each call and passed straight to the module.
    return providePresenter(module, appointmentRepoProvider.get());
  }

  public static MemberScheduleModule_ProvideMemberSchedulePresenterFactory create(
      MemberScheduleModule module, Provider<AppointmentRepo> appointmentRepoProvider) {
    return new MemberScheduleModule_ProvideMemberSchedulePresenterFactory(module, appointmentRepoProvider);
  }

  public static MemberSchedulePresenter providePresenter(MemberScheduleModule instance,
      AppointmentRepo appointmentRepo) {
    // Calls the module's provideSchedulePresenter and throws NullPointerException if it returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulePresenter(appointmentRepo));
  }
}
