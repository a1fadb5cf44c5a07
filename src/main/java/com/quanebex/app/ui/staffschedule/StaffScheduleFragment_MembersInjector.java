/*
 * Gives a StaffScheduleFragment its presenter, the only field set here. injectMembers asks the
 * stored provider for a StaffSchedulePresenter and assigns it through the static injectPresenter,
 * which can also be called without an injector instance.
 */
package com.quanebex.app.ui.staffschedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StaffScheduleFragment_MembersInjector implements MembersInjector<StaffScheduleFragment> {
  private Provider<StaffSchedulePresenter> staffSchedulePresenterProvider;

  public StaffScheduleFragment_MembersInjector(
      Provider<StaffSchedulePresenter> staffSchedulePresenterProvider) {
    this.staffSchedulePresenterProvider = staffSchedulePresenterProvider;
  }

  public static MembersInjector<StaffScheduleFragment> create(
      Provider<StaffSchedulePresenter> staffSchedulePresenterProvider) {
    return new StaffScheduleFragment_MembersInjector(staffSchedulePresenterProvider);
  }

  @Override
  public void injectMembers(StaffScheduleFragment instance) {
    // The presenter comes from the provider on each call, so whether fragments share one instance
    // depends on that provider, not on this class.
    injectPresenter(instance, staffSchedulePresenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.StaffScheduleFragment.presenter")
  public static void injectPresenter(StaffScheduleFragment instance,
      StaffSchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
