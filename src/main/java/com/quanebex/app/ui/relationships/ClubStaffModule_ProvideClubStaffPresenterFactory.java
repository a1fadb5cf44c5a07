/*
 * Builds a ClubStaffPresenter by calling the module's providePresenter with a UserSession and a
 * StaffRepo. get() reads both providers only when it runs, session first, and passes them to the
 * static providePresenter. That method refuses a null result. Nothing is cached here;
 * DaggerClubStaffComponent adds DoubleCheck so one component keeps one presenter.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.StaffRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubStaffModule_ProvideClubStaffPresenterFactory implements Factory<ClubStaffPresenter> {
  /**
   * Module whose providePresenter builds the presenter; stored without a null check.
   */
  private final ClubStaffModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<StaffRepo> staffRepoProvider;

  public ClubStaffModule_ProvideClubStaffPresenterFactory(ClubStaffModule module,
      Provider<UserSession> sessionProvider, Provider<StaffRepo> staffRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.staffRepoProvider = staffRepoProvider;
  }

  @Override
  public ClubStaffPresenter get() {
    // Both dependencies are fetched on each call, not at construction, so building the factory has
    // no side effects on the user component.
    return providePresenter(module, sessionProvider.get(), staffRepoProvider.get());
  }

  public static ClubStaffModule_ProvideClubStaffPresenterFactory create(ClubStaffModule module,
      Provider<UserSession> sessionProvider, Provider<StaffRepo> staffRepoProvider) {
    return new ClubStaffModule_ProvideClubStaffPresenterFactory(module, sessionProvider, staffRepoProvider);
  }

  public static ClubStaffPresenter providePresenter(ClubStaffModule instance, UserSession session,
      StaffRepo staffRepo) {
    // Throws NullPointerException if the module method returns null, stopping a missing presenter
    // at creation time.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, staffRepo));
  }
}
