/*
 * Creates a ClubSessionPresenter from four dependencies: a ClubSessionRepo, an AppointmentRepo, an
 * InventoryRepo and a UserSession. Each call to get() pulls one value from every provider, hands
 * them in that order to ClubSessionModule.providePresenter, and rejects a null result. The factory
 * keeps no instance between calls, so sharing one presenter depends on a wrapping provider such as
 * the DoubleCheck in DaggerClubSessionComponent.
 */
package com.quanebex.app.ui.clubschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.domain.ClubSessionRepo;
import com.quanebex.app.domain.InventoryRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubSessionModule_ProvideClubSessionPresenterFactory implements Factory<ClubSessionPresenter> {
  private final ClubSessionModule module;

  private final Provider<ClubSessionRepo> clubSessionRepoProvider;

  private final Provider<AppointmentRepo> appointmentRepoProvider;

  private final Provider<InventoryRepo> inventoryRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  public ClubSessionModule_ProvideClubSessionPresenterFactory(ClubSessionModule module,
      Provider<ClubSessionRepo> clubSessionRepoProvider,
      Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.clubSessionRepoProvider = clubSessionRepoProvider;
    this.appointmentRepoProvider = appointmentRepoProvider;
    this.inventoryRepoProvider = inventoryRepoProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ClubSessionPresenter get() {
    // The argument order must match the parameters of providePresenter: session repo, appointment
    // repo, inventory repo, then user session. The four get() calls run left to right in that
    // order.
    return provideClubSessionPresenter(module, clubSessionRepoProvider.get(), appointmentRepoProvider.get(), inventoryRepoProvider.get(), userSessionProvider.get());
  }

  /**
   * The static create mirrors the constructor, so a component can wire the factory with providers
   * before any value is fetched.
   */
  public static ClubSessionModule_ProvideClubSessionPresenterFactory create(
      ClubSessionModule module, Provider<ClubSessionRepo> clubSessionRepoProvider,
      Provider<AppointmentRepo> appointmentRepoProvider,
      Provider<InventoryRepo> inventoryRepoProvider,
      Provider<UserSession> userSessionProvider) {
    return new ClubSessionModule_ProvideClubSessionPresenterFactory(module, clubSessionRepoProvider, appointmentRepoProvider, inventoryRepoProvider, userSessionProvider);
  }

  public static ClubSessionPresenter provideClubSessionPresenter(ClubSessionModule module,
      ClubSessionRepo clubSessionRepo, AppointmentRepo appointmentRepo,
      InventoryRepo inventoryRepo, UserSession userSession) {
    // checkNotNullFromProvides turns a null from the module method into an exception at creation
    // time.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(clubSessionRepo, appointmentRepo, inventoryRepo, userSession));
  }
}
