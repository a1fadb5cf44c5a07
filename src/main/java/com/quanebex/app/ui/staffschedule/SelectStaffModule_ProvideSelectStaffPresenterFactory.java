/*
 * Supplies the staff-selection presenter: get() draws a UserSession and a StaffAvailabilityRepo
 * from the providers given at construction and passes them to the module's providePresenter. The
 * static create builds a factory from the module and providers. The static provider method lets
 * the same construction run with ready-made arguments.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffAvailabilityRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectStaffModule_ProvideSelectStaffPresenterFactory implements Factory<SelectStaffPresenter> {
  private final SelectStaffModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider;

  public SelectStaffModule_ProvideSelectStaffPresenterFactory(SelectStaffModule module,
      Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.staffAvailabilityRepoProvider = staffAvailabilityRepoProvider;
  }

  @Override
  public SelectStaffPresenter get() {
    // Provider values are read on every call in argument order, session before repository; no
    // result is kept here, so repeated calls invoke the module again.
    return provideSelectStaffPresenter(module, userSessionProvider.get(), staffAvailabilityRepoProvider.get());
  }

  public static SelectStaffModule_ProvideSelectStaffPresenterFactory create(SelectStaffModule module,
      Provider<UserSession> userSessionProvider,
      Provider<StaffAvailabilityRepo> staffAvailabilityRepoProvider) {
    return new SelectStaffModule_ProvideSelectStaffPresenterFactory(module, userSessionProvider, staffAvailabilityRepoProvider);
  }

  public static SelectStaffPresenter provideSelectStaffPresenter(SelectStaffModule instance,
      UserSession userSession, StaffAvailabilityRepo staffAvailabilityRepo) {
    // A null from the module causes a NullPointerException here rather than a null presenter
    // reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, staffAvailabilityRepo));
  }
}
